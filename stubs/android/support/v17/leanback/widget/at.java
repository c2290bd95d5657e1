// Stand-in for leanback's Presenter (obfuscated "at"): makes a view holder and binds items to it.
package android.support.v17.leanback.widget;

import android.view.ViewGroup;

public abstract class at {
    /** Creates a holder for a new view. */
    public abstract au b(ViewGroup parent);

    /** Binds item to holder. */
    public abstract void a(au holder, Object item);

    /** Unbinds holder. */
    public abstract void a(au holder);

    /** Holder attached to the window. */
    public void b(au holder) {
    }

    /** Holder detached from the window. */
    public void c(au holder) {
    }
}
