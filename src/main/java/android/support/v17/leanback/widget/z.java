/*
 * Item focus listener that reports changes to the owning w's callback d, then to the previously
 * installed listener a, passing the view's parent instead when w has wrapper b.
 */
package android.support.v17.leanback.widget;

import android.view.View;

final class z implements View.OnFocusChangeListener {
    final w b;

    View.OnFocusChangeListener a;

    z(w owner) {
        this.b = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        View wrapper = view;
        if (this.b.b != null) {
            wrapper = (View) view.getParent();
        }

        if (this.b.d != null) {
            this.b.d.a(wrapper, hasFocus);
        }

        if (this.a != null) {
            this.a.onFocusChange(wrapper, hasFocus);
        }

    }
}
