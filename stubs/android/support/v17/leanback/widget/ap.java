// Stand-in for leanback's header item click listener (obfuscated "ap").
package android.support.v17.leanback.widget;

import android.view.View;

public interface ap {
    void a(View view, int position);
}
