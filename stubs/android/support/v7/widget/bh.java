// Stand-in for support-v7 RecyclerView's view holder (obfuscated "bh"; RecyclerView can't be had).
package android.support.v7.widget;

import android.view.View;

public abstract class bh {
    public final View itemView;

    public bh(View itemView) {
        this.itemView = itemView;
    }
}
