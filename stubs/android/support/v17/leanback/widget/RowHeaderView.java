// Stand-in for leanback's RowHeaderView: the text view that titles a row.
package android.support.v17.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RowHeaderView extends TextView {
    public RowHeaderView(Context context) {
        this(context, null);
    }

    public RowHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
