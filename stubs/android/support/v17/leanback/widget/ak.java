// Stand-in for leanback's ObjectAdapter (obfuscated "ak"): items, ids, their presenter selector and
// the observers told of changes.
package android.support.v17.leanback.widget;

import java.util.ArrayList;

public abstract class ak {
    private final ArrayList<an> observers = new ArrayList<an>();
    private av selector;
    private boolean stableIds;

    public ak() {
    }

    public ak(av selector) {
        this.selector = selector;
    }

    /** Item count. */
    public abstract int a();

    public abstract Object a(int position);

    /** Item id; -1 when there is none. */
    public long b(int position) {
        return -1;
    }

    public final av d() {
        return selector;
    }

    public final boolean f() {
        return stableIds;
    }

    public final void a(an observer) {
        observers.add(observer);
    }

    public final void b(an observer) {
        observers.remove(observer);
    }

    /** Tells the observers that all data changed. */
    protected final void g() {
        for (an observer : new ArrayList<an>(observers)) {
            observer.a();
        }
    }
}
