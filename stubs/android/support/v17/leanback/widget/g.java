// Stand-in for leanback's obfuscated focus-search callback "g": returns the view to move focus to,
// or null for the default search.
package android.support.v17.leanback.widget;

import android.view.View;

public interface g {
    View a(View focused, int direction);
}
