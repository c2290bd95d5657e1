// Stand-in for leanback's FocusHighlightHandler (obfuscated "h").
package android.support.v17.leanback.widget;

import android.view.View;

interface h {
    void a(View view);

    void a(View view, boolean hasFocus);
}
