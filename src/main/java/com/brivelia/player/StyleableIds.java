/*
 * Pairs each int[] of attribute ids with int constants that give a position in that array, so a
 * view can read its attributes by index. When such an array is passed to Android's
 * obtainStyledAttributes, the returned TypedArray holds values in the array's order, so Name_attr
 * indexes the result for array Name. Each array is ascending, and each index is below its array's
 * length. An index belongs only to the array with the same prefix.
 */
package com.brivelia.player;

public final class StyleableIds {
    /**
     * Index constants are listed by name, not by position: AbsHListView_android_listSelector is 0
     * and selects AbsHListView[0] = 16843003, while the two hlv_ indexes, 6 and 7, select
     * 2130771972 and 2130771973.
     */
    public static final int AbsHListView_android_cacheColorHint = 3;
    public static final int AbsHListView_android_choiceMode = 4;
    public static final int AbsHListView_android_drawSelectorOnTop = 1;
    public static final int AbsHListView_android_listSelector = 0;
    public static final int AbsHListView_android_scrollingCache = 2;
    public static final int AbsHListView_android_smoothScrollbar = 5;
    public static final int AbsHListView_hlv_stackFromRight = 6;
    public static final int AbsHListView_hlv_transcriptMode = 7;
    /**
     * HAbsListView is a separate array from AbsHListView, with different values. Here listSelector
     * is index 1, so using AbsHListView_android_listSelector (0) on a TypedArray from HAbsListView
     * would read drawSelectorOnTop instead.
     */
    public static final int HAbsListView_cacheColorHint = 4;
    public static final int HAbsListView_drawSelectorOnTop = 0;
    public static final int HAbsListView_fastScrollEnabled = 5;
    public static final int HAbsListView_listSelector = 1;
    public static final int HAbsListView_scrollingCache = 2;
    public static final int HAbsListView_smoothScrollbar = 6;
    public static final int HAbsListView_textFilterEnabled = 3;
    public static final int HListView_choiceMode = 3;
    public static final int HListView_divider = 1;
    public static final int HListView_dividerWidth = 2;
    public static final int HListView_entries = 0;
    public static final int HListView_footerDividersEnabled = 4;
    public static final int HListView_headerDividersEnabled = 5;
    /**
     * In each array the android_-prefixed entries have the smaller values, so ascending order puts
     * them first; that is why every android_ index is lower than the other indexes of its array.
     */
    public static final int[] AbsHListView = { 16843003, 16843004, 16843006, 16843009, 16843051, 16843313, 2130771972, 2130771973 };
    public static final int[] HAbsListView = { 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987 };
    /**
     * HListView's values continue those of HAbsListView without a gap: 2130771981 to 2130771987,
     * then 2130771988 to 2130771993.
     */
    public static final int[] HListView = { 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993 };
    public static final int ImageView_autoFitXY = 0;
    public static final int[] ImageView = { 2130771995 };
    public static final int PageScrollGridView_numRows = 0;
    public static final int[] PageScrollGridView = { 2130772046 };
    public static final int RecommendView_image = 2;
    public static final int RecommendView_label = 1;
    public static final int RecommendView_noLabel = 3;
    public static final int RecommendView_title = 0;
    public static final int[] RecommendView = { 2130772052, 2130772053, 2130772054, 2130772055 };
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    public static final int[] RecyclerView = { 16842948, 2130772056, 2130772057, 2130772058, 2130772059 };
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_border_color = 3;
    public static final int RoundedImageView_border_width = 2;
    public static final int RoundedImageView_corner_radius = 1;
    public static final int RoundedImageView_mutate_background = 4;
    public static final int RoundedImageView_oval = 5;
    /**
     * RoundedImageView_corner_radius is 1, so it reads RoundedImageView[1] = 2130772064; oval, at
     * index 5, is the last of the six entries.
     */
    public static final int[] RoundedImageView = { 16843037, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068 };
    public static final int ShadowImageView_definition = 0;
    public static final int ShadowImageView_mark = 1;
    public static final int[] ShadowImageView = { 2130772069, 2130772070 };
    public static final int VST_AUTO_FIT_enabled_auto_fit = 0;
    public static final int[] VST_AUTO_FIT = { 2130772071 };
    public static final int VST_IMG_ANIMATION_show_animation = 0;
    public static final int[] VST_IMG_ANIMATION = { 2130772072 };
    public static final int VST_IMG_BACKGROUND_auto_background = 0;
    public static final int[] VST_IMG_BACKGROUND = { 2130772073 };
    public static final int VST_IMG_SRC_auto_src = 0;
    public static final int[] VST_IMG_SRC = { 2130772074 };
    /**
     * The four drawable indexes run Left 0, Top 1, Right 2, Bottom 3, so the bottom slot's
     * attribute is VST_TEXTVIEW_DRAWABLE[3] = 2130772078.
     */
    public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableBottom = 3;
    public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableLeft = 0;
    public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableRight = 2;
    public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableTop = 1;
    public static final int[] VST_TEXTVIEW_DRAWABLE = { 2130772075, 2130772076, 2130772077, 2130772078 };
    public static final int VstNetStatusView_maxWifiLevel = 0;
    public static final int[] VstNetStatusView = { 2130772080 };
    public static final int VstTextClock_format12Hour = 0;
    public static final int VstTextClock_format24Hour = 1;
    public static final int VstTextClock_timeZone = 2;
    public static final int[] VstTextClock = { 2130772081, 2130772082, 2130772083 };
    /**
     * Widget holds twelve attributes with indexes 0 to 11; Widget_shadowRatioWidth is 9, selecting
     * Widget[9] = 2130772093, and Widget_showBord is 11, the last valid index.
     */
    public static final int Widget_focusScale = 6;
    public static final int Widget_focusScaleDuration = 7;
    public static final int Widget_ratioHeight = 1;
    public static final int Widget_ratioLeft = 2;
    public static final int Widget_ratioTop = 3;
    public static final int Widget_ratioWidth = 0;
    public static final int Widget_ratioX = 4;
    public static final int Widget_ratioY = 5;
    public static final int Widget_shadowDrawable = 8;
    public static final int Widget_shadowRatioHeight = 10;
    public static final int Widget_shadowRatioWidth = 9;
    public static final int Widget_showBord = 11;
    public static final int[] Widget = { 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095 };
}
