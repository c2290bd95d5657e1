// Stand-in for leanback's OnItemViewSelectedListener (obfuscated "ar").
package android.support.v17.leanback.widget;

public interface ar {
    void a(au itemViewHolder, Object item, bk rowViewHolder, be row);
}
