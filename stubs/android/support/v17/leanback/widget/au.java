// Stand-in for leanback's Presenter.ViewHolder (obfuscated "au"; leanback can't be had).
package android.support.v17.leanback.widget;

import android.view.View;

public class au {
    public final View i;

    public au(View view) {
        this.i = view;
    }
}
