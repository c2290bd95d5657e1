/*
 * Integer IDs of color resources, passed to Resources.getColor by code such as
 * NoticeTextAnimListener to color the notice labels. Each constant is a resource ID, not a color
 * value. The values have to match the IDs in the built resource table, so they change together
 * with the resources. Because the class is final and holds only static constants, callers read
 * them directly and never create an instance.
 */
package com.brivelia.player;

public final class ColorRes {
    public static final int adView_txt = 2131427328;
    public static final int alpha_color = 2131427329;
    public static final int black = 2131427330;
    public static final int blue = 2131427334;
    public static final int brown = 2131427336;
    /**
     * Label color for notice modes 2, 3 and 4.
     */
    public static final int color_player_coming = 2131427337;
    /**
     * Colors the next-program label in the default notice mode.
     */
    public static final int color_player_next = 2131427338;
    /**
     * Playing label color in the default notice mode.
     */
    public static final int color_player_playing = 2131427339;
    /**
     * Label color for notice mode 0.
     */
    public static final int color_player_recommend = 2131427340;
    public static final int color_sel_item = 2131427427;
    public static final int color_sel_wheel = 2131427428;
    public static final int dark_blue = 2131427341;
    public static final int default_title_indicator_footer_color = 2131427342;
    public static final int default_title_indicator_selected_color = 2131427343;
    public static final int default_title_indicator_text_color = 2131427344;
    public static final int dialog_background = 2131427345;
    public static final int global_record = 2131427347;
    public static final int global_text = 2131427348;
    public static final int gren = 2131427356;
    public static final int grey = 2131427357;
    public static final int grey_white = 2131427359;
    public static final int hier_item_txt = 2131427429;
    public static final int hier_item_txt2 = 2131427430;
    public static final int input_key_result = 2131427360;
    public static final int light_grey = 2131427398;
    public static final int menu_divider = 2131427399;
    public static final int menu_item_pressed = 2131427400;
    public static final int music_item_bg_pressed = 2131427401;
    public static final int page_memo_management_bg = 2131427404;
    public static final int page_memo_management_header = 2131427405;
    public static final int red = 2131427406;
    public static final int seekbar_bg_color = 2131427407;
    public static final int seekbar_pro_color = 2131427408;
    public static final int state_focused = 2131427409;
    public static final int state_pressed = 2131427410;
    public static final int state_selected = 2131427411;
    public static final int text_custom_dialog_title = 2131427412;
    public static final int text_focus = 2131427413;
    public static final int text_memo_management_header = 2131427414;
    public static final int text_stock_name = 2131427415;
    public static final int title_bg = 2131427416;
    public static final int touch_sets_item_txt = 2131427435;
    public static final int tv_sel_story = 2131427436;
    public static final int update_text_color = 2131427437;
    public static final int weather_focused_bg = 2131427419;
    public static final int white = 2131427420;
}
