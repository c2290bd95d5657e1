// Stand-in for leanback's header item selected listener (obfuscated "aq").
package android.support.v17.leanback.widget;

import android.view.View;

public interface aq {
    void a(View view, int position);
}
