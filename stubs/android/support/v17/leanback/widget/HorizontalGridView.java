// Stand-in for leanback's HorizontalGridView: a horizontal row of item views that keeps the
// selected position and, as leanback's grids do, moves focus to the neighbouring item of its row
// and to the selected item of the row above or below before its parents are asked.
package android.support.v17.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HorizontalGridView extends LinearLayout {
    private int selectedPosition;
    /** The row view that holds this grid among its sibling rows; set by the row's holder. */
    View row;

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = null;
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            next = getChildAt(indexOfChild(getFocusedChild()) + (direction == FOCUS_LEFT ? -1 : 1));
        } else if ((direction == FOCUS_UP || direction == FOCUS_DOWN) && row != null && row.getParent() != null) {
            ViewGroup rows = (ViewGroup) row.getParent();
            View nextRow = rows.getChildAt(rows.indexOfChild(row) + (direction == FOCUS_UP ? -1 : 1));
            HorizontalGridView grid = nextRow == null ? null : (HorizontalGridView) nextRow.findViewById(getId());
            if (grid != null && grid.getChildCount() > 0) {
                next = grid.getChildAt(Math.min(grid.selectedPosition, grid.getChildCount() - 1));
            }
        }
        // At the edges the parents' search decides, as in leanback.
        return next != null ? next : super.focusSearch(focused, direction);
    }
}
