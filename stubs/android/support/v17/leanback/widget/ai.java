// Stand-in for leanback's ListRowPresenter.ViewHolder (obfuscated "ai"): a row holding a grid of
// items and the adapter that fills it.
package android.support.v17.leanback.widget;

import android.view.View;

public class ai extends bk {
    private final HorizontalGridView grid;
    private final w adapter;

    public ai(View view, bh header, HorizontalGridView grid, w adapter) {
        super(view, header);
        this.grid = grid;
        grid.row = view;
        this.adapter = adapter;
    }

    public final HorizontalGridView a() {
        return grid;
    }

    public final w b() {
        return adapter;
    }
}
