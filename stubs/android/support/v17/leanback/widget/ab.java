// Stand-in for leanback's ItemBridgeAdapter.Wrapper (obfuscated "ab"): wraps each item view.
package android.support.v17.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class ab {
    public abstract View a(ViewGroup parent);

    public abstract void a(View wrapper, View content);
}
