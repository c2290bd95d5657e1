/*
 * Attribute tables for custom views. Each int[] lists attribute resource ids in a fixed order, and
 * each int constant that shares its prefix gives the position of one id in that array, which is
 * the index to read from a TypedArray obtained with that array. Checked group by group, every
 * constant matches its array position, although the constants are often declared out of index
 * order. Some arrays mix framework ids from android.R.attr with this package's R.attr ids.
 * Inserting or removing an id shifts every later position, so each constant after it must change
 * too.
 */
package com.brivelia.sport;

public final class Styleable {

	// ------- 属性 ---------------

	public static final int AbsHListView_hlv_stackFromRight = 6;
	/**
	 * AbsHListView holds eight ids: six framework ones, then two package ones. For example,
	 * hlv_stackFromRight on the line above is 6, the seventh entry, and hlv_transcriptMode is 7,
	 * the last.
	 */
	public static final int AbsHListView_hlv_transcriptMode = 7;
	public static final int AbsHListView_android_cacheColorHint = 3;
	public static final int AbsHListView_android_choiceMode = 4;
	public static final int AbsHListView_android_drawSelectorOnTop = 1;
	public static final int AbsHListView_android_listSelector = 0;
	public static final int AbsHListView_android_scrollingCache = 2;
	public static final int AbsHListView_android_smoothScrollbar = 5;
	public static final int[] AbsHListView = { android.R.attr.listSelector,
			android.R.attr.drawSelectorOnTop, android.R.attr.scrollingCache,
			android.R.attr.cacheColorHint, android.R.attr.choiceMode,
			android.R.attr.smoothScrollbar, R.attr.hlv_stackFromRight,
			R.attr.hlv_transcriptMode };

	/**
	 * EnlargeButton has six package attributes. duration is 2 because R.attr.duration is the third
	 * array entry, after smalleSize at 0 and enlargeSize at 1.
	 */
	public static final int EnlargeButton_duration = 2;
	public static final int EnlargeButton_enable_autofit = 5;
	public static final int EnlargeButton_enlargeSize = 1;
	public static final int EnlargeButton_enlargeable = 3;
	public static final int EnlargeButton_needshader = 4;
	public static final int EnlargeButton_smalleSize = 0;
	public static final int[] EnlargeButton = { R.attr.smalleSize,
			R.attr.enlargeSize, R.attr.duration, R.attr.enlargeable,
			R.attr.needshader, R.attr.enable_autofit };

	/**
	 * Single-entry array, so gitresource is read at index 0.
	 */
	public static final int GifView_gitresource = 0;
	public static final int[] GifView = { R.attr.gitresource };

	/**
	 * HAbsListView repeats several AbsHListView names but uses this package's R.attr ids in a
	 * different order, so its indices differ. For example, listSelector is 1 here but 0 in
	 * AbsHListView.
	 */
	public static final int HAbsListView_drawSelectorOnTop = 0;
	public static final int HAbsListView_fastScrollEnabled = 5;
	public static final int HAbsListView_cacheColorHint = 4;
	public static final int HAbsListView_listSelector = 1;
	public static final int HAbsListView_scrollingCache = 2;
	public static final int HAbsListView_smoothScrollbar = 6;
	public static final int HAbsListView_textFilterEnabled = 3;
	public static final int[] HAbsListView = { R.attr.drawSelectorOnTop,
			R.attr.listSelector, R.attr.scrollingCache,
			R.attr.textFilterEnabled, R.attr.cacheColorHint,
			R.attr.fastScrollEnabled, R.attr.smoothScrollbar };

	/**
	 * HListView lists six ids. entries is first at 0, and the two divider flags take the last
	 * positions: footer at 4 and header at 5.
	 */
	public static final int HListView_choiceMode = 3;
	public static final int HListView_divider = 1;
	public static final int HListView_dividerWidth = 2;
	public static final int HListView_entries = 0;
	public static final int HListView_footerDividersEnabled = 4;
	public static final int HListView_headerDividersEnabled = 5;
	public static final int[] HListView = { R.attr.entries, R.attr.divider,
			R.attr.dividerWidth, R.attr.choiceMode,
			R.attr.footerDividersEnabled, R.attr.headerDividersEnabled };

	/**
	 * One-attribute array; logo_drawable sits at index 0.
	 */
	public static final int HideScoreView_logo_drawable = 0;
	public static final int[] HideScoreView = { R.attr.logo_drawable };

	/**
	 * This table's own one-entry ImageView array, with autoFitXY at index 0.
	 */
	public static final int ImageView_autoFitXY = 0;
	public static final int[] ImageView = { R.attr.autoFitXY };

	/**
	 * LeanbackTheme is the largest table, with fifty ids at indices 0 to 49. Positions follow the
	 * array, not this declaration list, so rowHeaderStyle is 26 as the twenty-seventh array entry.
	 */
	public static final int LeanbackTheme_rowHeaderStyle = 26;
	public static final int LeanbackTheme_imageCardViewStyle = 30;
	public static final int LeanbackTheme_browsePaddingRight = 1;
	public static final int LeanbackTheme_browseRowSelectEffectEnabled = 18;
	public static final int LeanbackTheme_browseItemShadowEnabled = 16;
	public static final int LeanbackTheme_browsePaddingTop = 2;
	public static final int LeanbackTheme_browseRowsMarginTop = 5;
	public static final int LeanbackTheme_defaultBrandColor = 39;
	public static final int LeanbackTheme_browseRowsFadingEdgeLength = 6;
	public static final int LeanbackTheme_browseItemHorizontalMargin = 14;
	public static final int LeanbackTheme_detailsActionButtonStyle = 34;
	public static final int LeanbackTheme_playbackControlsButtonStyle = 35;
	public static final int LeanbackTheme_rowsVerticalGridStyle = 24;
	public static final int LeanbackTheme_browseItemColorOverlayEnabled = 17;
	public static final int LeanbackTheme_overlayDimMaskColor = 47;
	public static final int LeanbackTheme_playbackControlsTimeStyle = 36;
	public static final int LeanbackTheme_rowHoverCardTitleStyle = 27;
	public static final int LeanbackTheme_listRowSelectedTopPadding = 7;
	public static final int LeanbackTheme_detailsDescriptionSubtitleStyle = 32;
	public static final int LeanbackTheme_itemsVerticalGridStyle = 37;
	public static final int LeanbackTheme_rowHorizontalGridStyle = 25;
	public static final int LeanbackTheme_errorMessageStyle = 38;
	public static final int LeanbackTheme_overlayDimActiveLevel = 48;
	public static final int LeanbackTheme_baseCardViewStyle = 29;
	public static final int LeanbackTheme_listRowExpandedNoHovercardBottomPadding = 9;
	public static final int LeanbackTheme_rowHoverCardDescriptionStyle = 28;
	public static final int LeanbackTheme_browseTitleIconStyle = 20;
	public static final int LeanbackTheme_browseItemVerticalMargin = 15;
	public static final int LeanbackTheme_playbackControlsIconHighlightColor = 45;
	public static final int LeanbackTheme_detailsDescriptionBodyStyle = 33;
	public static final int LeanbackTheme_headerStyle = 23;
	public static final int LeanbackTheme_detailsDescriptionTitleStyle = 31;
	public static final int LeanbackTheme_verticalGridBrowseBottomPadding = 13;
	public static final int LeanbackTheme_listRowBrowseBottomPadding = 11;
	public static final int LeanbackTheme_playbackProgressPrimaryColor = 44;
	public static final int LeanbackTheme_defaultSearchColor = 40;
	public static final int LeanbackTheme_browsePaddingBottom = 3;
	public static final int LeanbackTheme_overlayDimDimmedLevel = 49;
	public static final int LeanbackTheme_defaultSearchIcon = 43;
	public static final int LeanbackTheme_listRowBrowseTopPadding = 10;
	public static final int LeanbackTheme_playbackControlsActionIcons = 46;
	public static final int LeanbackTheme_headersVerticalGridStyle = 22;
	public static final int LeanbackTheme_defaultSearchBrightColor = 41;
	public static final int LeanbackTheme_browseTitleViewStyle = 21;
	public static final int LeanbackTheme_listRowExpandedSelectedTopPadding = 8;
	public static final int LeanbackTheme_verticalGridBrowseTopPadding = 12;
	public static final int LeanbackTheme_browseTitleTextStyle = 19;
	public static final int LeanbackTheme_browsePaddingLeft = 0;
	public static final int LeanbackTheme_browseRowsMarginStart = 4;
	public static final int LeanbackTheme_searchOrbViewStyle = 42;
	/**
	 * Array order runs from the four browsePadding ids at 0 to 3 through the row, card, details
	 * and playback entries to the three overlayDim values at 47, 48 and 49.
	 */
	public static final int[] LeanbackTheme = { R.attr.browsePaddingLeft,
			R.attr.browsePaddingRight, R.attr.browsePaddingTop,
			R.attr.browsePaddingBottom, R.attr.browseRowsMarginStart,
			R.attr.browseRowsMarginTop, R.attr.browseRowsFadingEdgeLength,
			R.attr.listRowSelectedTopPadding,
			R.attr.listRowExpandedSelectedTopPadding,
			R.attr.listRowExpandedNoHovercardBottomPadding,
			R.attr.listRowBrowseTopPadding, R.attr.listRowBrowseBottomPadding,
			R.attr.verticalGridBrowseTopPadding,
			R.attr.verticalGridBrowseBottomPadding,
			R.attr.browseItemHorizontalMargin, R.attr.browseItemVerticalMargin,
			R.attr.browseItemShadowEnabled,
			R.attr.browseItemColorOverlayEnabled,
			R.attr.browseRowSelectEffectEnabled, R.attr.browseTitleTextStyle,
			R.attr.browseTitleIconStyle, R.attr.browseTitleViewStyle,
			R.attr.headersVerticalGridStyle, R.attr.headerStyle,
			R.attr.rowsVerticalGridStyle, R.attr.rowHorizontalGridStyle,
			R.attr.rowHeaderStyle, R.attr.rowHoverCardTitleStyle,
			R.attr.rowHoverCardDescriptionStyle, R.attr.baseCardViewStyle,
			R.attr.imageCardViewStyle,
			R.attr.detailsDescriptionTitleStyle,
			R.attr.detailsDescriptionSubtitleStyle,
			R.attr.detailsDescriptionBodyStyle,
			R.attr.detailsActionButtonStyle,
			R.attr.playbackControlsButtonStyle,
			R.attr.playbackControlsTimeStyle, R.attr.itemsVerticalGridStyle,
			R.attr.errorMessageStyle, R.attr.defaultBrandColor,
			R.attr.defaultSearchColor, R.attr.defaultSearchBrightColor,
			R.attr.searchOrbViewStyle, R.attr.defaultSearchIcon,
			R.attr.playbackProgressPrimaryColor,
			R.attr.playbackControlsIconHighlightColor,
			R.attr.playbackControlsActionIcons, R.attr.overlayDimMaskColor,
			R.attr.overlayDimActiveLevel, R.attr.overlayDimDimmedLevel };

	/**
	 * Single entry, so numRows is read at index 0.
	 */
	public static final int PageScrollGridView_numRows = 0;
	public static final int[] PageScrollGridView = { R.attr.numRows };

	/**
	 * PicassoTextView has five ids. drawable_width precedes drawable_height in the array, which is
	 * why width is 2 and height is 3.
	 */
	public static final int PicassoTextView_drawableDirection = 0;
	public static final int PicassoTextView_drawableSpace = 1;
	public static final int PicassoTextView_drawable_height = 3;
	public static final int PicassoTextView_drawable_width = 2;
	public static final int PicassoTextView_text_drawable = 4;
	public static final int[] PicassoTextView = { R.attr.drawableDirection,
			R.attr.drawableSpace, R.attr.drawable_width, R.attr.drawable_height,
			R.attr.text_drawable };

	/**
	 * Four ids with noLabel last at 3, so it is only valid against a TypedArray built from this
	 * four-entry array.
	 */
	public static final int RecommendView_image = 2;
	public static final int RecommendView_label = 1;
	public static final int RecommendView_noLabel = 3;
	public static final int RecommendView_title = 0;
	public static final int[] RecommendView = { R.attr.title, R.attr.label,
			R.attr.image, R.attr.noLabel };

	/**
	 * RecyclerView puts the framework orientation id first at 0. The four package attributes
	 * follow at 1 to 4, with stackFromEnd last.
	 */
	public static final int RecyclerView_reverseLayout = 3;
	public static final int RecyclerView_spanCount = 2;
	public static final int RecyclerView_android_orientation = 0;
	public static final int RecyclerView_stackFromEnd = 4;
	public static final int RecyclerView_layoutManager = 1;
	public static final int[] RecyclerView = { android.R.attr.orientation,
            R.attr.layoutManager,
            R.attr.spanCount,
            R.attr.reverseLayout,
            R.attr.stackFromEnd };

    /**
     * roundWidth comes first in the array, so it is 0 and roundHeight is 1, even though the height
     * constant is declared first.
     */
    public static final int RoundAngleImageView_roundHeight = 1;
	public static final int RoundAngleImageView_roundWidth = 0;
	public static final int RoundAngleImageView_isCircle = 2;
	public static final int RoundAngleImageView_needStroke = 3;
	public static final int[] RoundAngleImageView = { R.attr.roundWidth,
			R.attr.roundHeight, R.attr.isCircle, R.attr.needStroke };

	/**
	 * RoundedImageView starts with the framework scaleType at 0. border_color is 3 because it
	 * follows border_width in the array, ahead of mutate_background at 4 and oval at 5.
	 */
	public static final int RoundedImageView_android_scaleType = 0;
	public static final int RoundedImageView_corner_radius = 1;
	public static final int RoundedImageView_border_width = 2;
	public static final int RoundedImageView_mutate_background = 4;
	public static final int RoundedImageView_oval = 5;
	public static final int RoundedImageView_border_color = 3;
	public static final int[] RoundedImageView = { android.R.attr.scaleType,
			R.attr.corner_radius, R.attr.border_width, R.attr.border_color,
			R.attr.mutate_background, R.attr.oval };

	/**
	 * Two ids: definition at 0 and mark at 1.
	 */
	public static final int ShadowImageView_definition = 0;
	public static final int ShadowImageView_mark = 1;
	public static final int[] ShadowImageView = { R.attr.definition,
			R.attr.mark };

	/**
	 * This and the next three VST_ tables hold one id each, read at index 0.
	 */
	public static final int VST_AUTO_FIT_enabled_auto_fit = 0;
	public static final int[] VST_AUTO_FIT = { R.attr.enabled_auto_fit };

	public static final int VST_IMG_ANIMATION_show_animation = 0;
	public static final int[] VST_IMG_ANIMATION = { R.attr.show_animation };

	public static final int VST_IMG_BACKGROUND_auto_background = 0;
	public static final int[] VST_IMG_BACKGROUND = { R.attr.auto_background };

	public static final int VST_IMG_SRC_auto_src = 0;
	public static final int[] VST_IMG_SRC = { R.attr.auto_src };

	/**
	 * Four ids in left, top, right, bottom order, giving indices 0 through 3 in that sequence.
	 */
	public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableLeft = 0;
	public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableTop = 1;
	public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableRight = 2;
	public static final int VST_TEXTVIEW_DRAWABLE_auto_drawableBottom = 3;
	public static final int[] VST_TEXTVIEW_DRAWABLE = {
			R.attr.auto_drawableLeft, R.attr.auto_drawableTop,
			R.attr.auto_drawableRight, R.attr.auto_drawableBottom };

	/**
	 * VersusView and the VstNetStatusView table below each hold one id, read at index 0.
	 */
	public static final int VersusView_fixedSize = 0;
	public static final int[] VersusView = { R.attr.fixedSize };

	public static final int VstNetStatusView_maxWifiLevel = 0;
	public static final int[] VstNetStatusView = { R.attr.maxWifiLevel };

	/**
	 * format12Hour is first in the array at 0, then format24Hour at 1 and timeZone at 2, though
	 * the constants are declared in another order.
	 */
	public static final int VstTextClock_format24Hour = 1;
	public static final int VstTextClock_timeZone = 2;
	public static final int VstTextClock_format12Hour = 0;
	public static final int[] VstTextClock = { R.attr.format12Hour,
			R.attr.format24Hour, R.attr.timeZone };

	/**
	 * Widget has twelve ids. ratioWidth, ratioHeight, ratioLeft and ratioTop fill 0 to 3, ratioX
	 * and ratioY 4 and 5, focusScale and focusScaleDuration 6 and 7, shadowDrawable and its two
	 * ratios 8 to 10, and showBord 11.
	 */
	public static final int Widget_ratioX = 4;
	public static final int Widget_shadowDrawable = 8;
	public static final int Widget_focusScale = 6;
	public static final int Widget_focusScaleDuration = 7;
	public static final int Widget_shadowRatioHeight = 10;
	public static final int Widget_shadowRatioWidth = 9;
	public static final int Widget_ratioY = 5;
	public static final int Widget_ratioHeight = 1;
	public static final int Widget_showBord = 11;
	public static final int Widget_ratioWidth = 0;
	public static final int Widget_ratioLeft = 2;
	public static final int Widget_ratioTop = 3;
	public static final int[] Widget = { R.attr.ratioWidth, R.attr.ratioHeight,
			R.attr.ratioLeft, R.attr.ratioTop, R.attr.ratioX, R.attr.ratioY,
			R.attr.focusScale, R.attr.focusScaleDuration, R.attr.shadowDrawable,
			R.attr.shadowRatioWidth, R.attr.shadowRatioHeight, R.attr.showBord };

	/**
	 * Two tables are interleaved here. lbBaseCardView_Layout_layout_viewType indexes the one-entry
	 * lbBaseCardView_Layout array, while the other lbBaseCardView_ constants index the six-entry
	 * lbBaseCardView array; using one against the other reads the wrong slot.
	 */
	public static final int lbBaseCardView_activatedAnimationDuration = 5;
	public static final int lbBaseCardView_Layout_layout_viewType = 0;
	public static final int lbBaseCardView_extraVisibility = 2;
	public static final int lbBaseCardView_infoVisibility = 1;
	public static final int lbBaseCardView_selectedAnimationDelay = 3;
	public static final int[] lbBaseCardView_Layout = { R.attr.layout_viewType };
	public static final int lbBaseCardView_cardType = 0;
	public static final int lbBaseCardView_selectedAnimationDuration = 4;
	/**
	 * cardType is first at 0, then the two visibility ids at 1 and 2, and the three animation
	 * timings at 3, 4 and 5.
	 */
	public static final int[] lbBaseCardView = {
			R.attr.cardType,
			R.attr.infoVisibility,
			R.attr.extraVisibility,
			R.attr.selectedAnimationDelay,
			R.attr.selectedAnimationDuration,
			R.attr.activatedAnimationDuration
	};

	/**
	 * The framework gravity id is entry 0, so the package focusOut and margin ids occupy 1 to 4.
	 */
	public static final int lbBaseGridView_horizontalMargin = 3;
	public static final int lbBaseGridView_verticalMargin = 4;
	public static final int lbBaseGridView_focusOutFront = 1;
	public static final int lbBaseGridView_android_gravity = 0;
	public static final int lbBaseGridView_focusOutEnd = 2;
	public static final int[] lbBaseGridView = { android.R.attr.gravity,
			R.attr.focusOutFront, R.attr.focusOutEnd, R.attr.horizontalMargin,
			R.attr.verticalMargin };

	/**
	 * rowHeight at 0 and numberOfRows at 1.
	 */
	public static final int lbHorizontalGridView_rowHeight = 0;
	public static final int lbHorizontalGridView_numberOfRows = 1;
	public static final int[] lbHorizontalGridView = { R.attr.rowHeight,
			R.attr.numberOfRows };

	/**
	 * One id, infoAreaBackground, at index 0.
	 */
	public static final int lbImageCardView_infoAreaBackground = 0;
	public static final int[] lbImageCardView = { R.attr.infoAreaBackground };

	/**
	 * Fifteen icon ids at 0 to 14, from play and pause through the thumb pairs, repeat modes and
	 * shuffle to closed_captioning last. Each outline variant sits just before its filled one, for
	 * example thumb_up_outline at 6 and thumb_up at 7.
	 */
	public static final int lbPlaybackControlsActionIcons_closed_captioning = 14;
	public static final int lbPlaybackControlsActionIcons_high_quality = 13;
	public static final int lbPlaybackControlsActionIcons_thumb_down_outline = 8;
	public static final int lbPlaybackControlsActionIcons_fast_forward = 2;
	public static final int lbPlaybackControlsActionIcons_repeat = 10;
	public static final int lbPlaybackControlsActionIcons_pause = 1;
	public static final int lbPlaybackControlsActionIcons_skip_previous = 5;
	public static final int lbPlaybackControlsActionIcons_thumb_up_outline = 6;
	public static final int lbPlaybackControlsActionIcons_shuffle = 12;
	public static final int lbPlaybackControlsActionIcons_skip_next = 4;
	public static final int lbPlaybackControlsActionIcons_rewind = 3;
	public static final int lbPlaybackControlsActionIcons_thumb_up = 7;
	public static final int lbPlaybackControlsActionIcons_repeat_one = 11;
	public static final int lbPlaybackControlsActionIcons_play = 0;
	public static final int lbPlaybackControlsActionIcons_thumb_down = 9;
	public static final int[] lbPlaybackControlsActionIcons = {
			R.attr.play,
			R.attr.pause,
			R.attr.fast_forward,
			R.attr.rewind,
			R.attr.skip_next,
			R.attr.skip_previous,
			R.attr.thumb_up_outline,
			R.attr.thumb_up,
			R.attr.thumb_down_outline,
			R.attr.thumb_down,
			R.attr.repeat,
			R.attr.repeat_one,
			R.attr.shuffle,
			R.attr.high_quality,
			R.attr.closed_captioning
	};

	/**
	 * searchOrbIcon at 0 and searchOrbIconColor at 1 come before searchOrbColor at 2 and
	 * searchOrbBrightColor at 3.
	 */
	public static final int lbSearchOrbView_searchOrbColor = 2;
	public static final int lbSearchOrbView_searchOrbIconColor = 1;
	public static final int lbSearchOrbView_searchOrbBrightColor = 3;
	public static final int lbSearchOrbView_searchOrbIcon = 0;
	public static final int[] lbSearchOrbView = { R.attr.searchOrbIcon,
			R.attr.searchOrbIconColor, R.attr.searchOrbColor,
			R.attr.searchOrbBrightColor };

	/**
	 * columnWidth is the first array entry at 0 and numberOfColumns the second at 1.
	 */
	public static final int lbVerticalGridView_numberOfColumns = 1;
	public static final int lbVerticalGridView_columnWidth = 0;
	public static final int[] lbVerticalGridView = { R.attr.columnWidth,
			R.attr.numberOfColumns };
}
