// Stand-in for leanback's ObjectAdapter.DataObserver (obfuscated "an").
package android.support.v17.leanback.widget;

public abstract class an {
    /** All data changed. */
    public void a() {
    }

    /** Items changed in a range. */
    public void a(int positionStart, int itemCount) {
    }

    /** Items inserted in a range. */
    public void b(int positionStart, int itemCount) {
    }
}
