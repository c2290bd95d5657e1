// Stand-in for leanback's OnItemViewClickedListener (obfuscated "as").
package android.support.v17.leanback.widget;

public interface as {
    void a(au itemViewHolder, Object item, bk rowViewHolder, be row);
}
