// Stand-in for leanback's ItemBridgeAdapter.ViewHolder (obfuscated "aa"): the presenter, its
// holder, the focus listener and the bound item.
package android.support.v17.leanback.widget;

import android.view.View;

public class aa extends android.support.v7.widget.bh {
    final at a;
    final au b;
    final z c;
    Object d;

    aa(w owner, at presenter, View view, au holder) {
        super(view);
        this.a = presenter;
        this.b = holder;
        this.c = new z(owner);
    }
}
