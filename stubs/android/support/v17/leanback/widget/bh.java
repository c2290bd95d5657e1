// Stand-in for leanback's RowHeaderPresenter.ViewHolder (obfuscated "bh"): holds the row header view.
package android.support.v17.leanback.widget;

import android.view.View;

public class bh extends au {
    public bh(View view) {
        super(view);
    }
}
