// Stand-in for leanback's PresenterSelector (obfuscated "av"): picks the presenter for an item.
package android.support.v17.leanback.widget;

public abstract class av {
    public abstract at a(Object item);
}
