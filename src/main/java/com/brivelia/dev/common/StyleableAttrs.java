package com.brivelia.dev.common;

public final class StyleableAttrs {

    /**
     * Each index is a position in the array below with the same prefix, so reordering an array
     * means renumbering its indices.
     */
    public final static int ImageView_autoFitXY = 0;

    public final static int VST_AUTO_FIT_enabled_auto_fit = 0;
    public final static int VST_IMG_ANIMATION_show_animation  = 0;
    public final static int VST_IMG_BACKGROUND_auto_background = 0;
    public final static int VST_IMG_SRC_auto_src = 0;
    /**
     * Left, top, right and bottom take positions 0 to 3, matching the four entries of
     * VST_TEXTVIEW_DRAWABLE.
     */
    public final static int  VST_TEXTVIEW_DRAWABLE_auto_drawableBottom = 3;
    public final static int  VST_TEXTVIEW_DRAWABLE_auto_drawableLeft = 0;
    public final static int  VST_TEXTVIEW_DRAWABLE_auto_drawableRight = 2;
    public final static int  VST_TEXTVIEW_DRAWABLE_auto_drawableTop = 1;

    /**
     * Attributes that can be used with a RecyclerView.
     * android:orientation     — layout orientation
     * app:layoutManager       — layout manager
     * app:reverseLayout       — whether layout must be reversed
     * app:spanCount           — grid column/row count
     * app:stackFromEnd        — whether items should be stacked from the end instead of the beginning
     */
    public final static int RecyclerView_android_orientation = 0;
    public final static int RecyclerView_layoutManager       = 1;
    public final static int RecyclerView_spanCount           = 2;
    public final static int RecyclerView_reverseLayout       = 3;
    public final static int RecyclerView_stackFromEnd        = 4;
    public final static int[] ImageView = new int[]{ 0x7f01001b };
    /**
     * Entry order must match the RecyclerView_* indices: orientation at 0, then layoutManager,
     * spanCount, reverseLayout and stackFromEnd.
     */
    public final static int[] RecyclerView = new int[]{0x010100c4, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b};
    public final static int[] VST_AUTO_FIT = new int[]{0x7f010067};
    public final static int[] VST_IMG_ANIMATION = new int[]{0x7f010068};
    public final static int[] VST_IMG_BACKGROUND = new int[]{0x7f010069};
    public final static int[] VST_IMG_SRC = new int[]{0x7f01006a};
    public final static int[] VST_TEXTVIEW_DRAWABLE = new int[]{0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e};


}
