/*
 * Observer that w registers on its adapter; each callback is forwarded unchanged to the matching
 * method of the owning w, with a() going to f().
 */
package android.support.v17.leanback.widget;

class x extends an {
    final w a;

    x(w owner) {
        this.a = owner;
    }

    @Override
    public void a() {
        this.a.f();
    }

    @Override
    public void a(int positionStart, int itemCount) {
        this.a.a(positionStart, itemCount);
    }

    @Override
    public void b(int positionStart, int itemCount) {
        this.a.b(positionStart, itemCount);
    }
}
