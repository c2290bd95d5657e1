package android.support.v17.leanback.widget;

/**
 * Empty callbacks that w invokes as it registers presenters and creates and handles holders;
 * subclasses override only what they need.
 */
public class y {
    public void a(aa viewHolder) {
    }

    public void a(at presenter, int index) {
    }

    public void b(aa viewHolder) {
    }

    public void c(aa viewHolder) {
    }

    public void d(aa viewHolder) {
    }

    public void e(aa viewHolder) {
    }
}
