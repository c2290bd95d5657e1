// Stand-in for support-v7 RecyclerView's adapter (obfuscated "ai"): creates and binds holders by
// view type and tells its observers when the data changes.
package android.support.v7.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class ai {
    private final DataSetObservable observable = new DataSetObservable();
    private boolean stableIds;

    /** Item count. */
    public abstract int c();

    /** View type of the item at position. */
    public int a(int position) {
        return 0;
    }

    public abstract bh a(ViewGroup parent, int viewType);

    public abstract void a(bh holder, int position);

    /** Item id; -1 when there is none. */
    public long b(int position) {
        return -1;
    }

    /** Holder recycled. */
    public void a(bh holder) {
    }

    /** Holder attached to the window. */
    public void b(bh holder) {
    }

    /** Holder detached from the window. */
    public void c(bh holder) {
    }

    public final boolean d() {
        return stableIds;
    }

    public void a(boolean hasStableIds) {
        this.stableIds = hasStableIds;
    }

    /** All data changed. */
    public final void f() {
        observable.notifyChanged();
    }

    /** Items changed in a range. */
    public final void a(int positionStart, int itemCount) {
        observable.notifyChanged();
    }

    /** Items inserted in a range. */
    public final void b(int positionStart, int itemCount) {
        observable.notifyChanged();
    }

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
