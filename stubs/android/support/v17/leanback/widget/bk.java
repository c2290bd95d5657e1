// Stand-in for leanback's RowPresenter.ViewHolder (obfuscated "bk"): a row's view with its header.
package android.support.v17.leanback.widget;

import android.view.View;

public class bk extends au {
    private final bh header;

    public bk(View view, bh header) {
        super(view);
        this.header = header;
    }

    /** The header's holder, or null. */
    public final bh f() {
        return header;
    }
}
