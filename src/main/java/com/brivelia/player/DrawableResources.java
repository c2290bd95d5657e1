/*
 * Holds 278 named int constants and nothing else: no methods, no mutable state and no call order
 * to respect, so any code can read a field at any time. Each value is a literal whose upper 16
 * bits are 0x7f02, and only the lower 16 bits differ, from 0x0001 up to 0x01a6. Names run in
 * alphabetical order and the values rise strictly with them down the whole list, so no two names
 * share a value. Because every field is a static final int set from a literal, the Java compiler
 * copies the number into each class that reads it, so changing a value here only reaches callers
 * once they are recompiled.
 */
package com.brivelia.player;

/**
 * Declared final so no subclass can declare fields that hide these names; with no constructor
 * written, Java still supplies a public no-argument one, so an instance can be created but holds
 * nothing, and because every field is static they are read through the class name, as in
 * DrawableResources.logo.
 */
public final class DrawableResources
{
    /**
     * As the smallest value, 0x7f020001 equals 2130837505 in decimal (0x7f000000 is 2130706432,
     * plus 0x20000 is 131072, plus 1), which is how this number appears when printed through
     * Integer.toString or string concatenation; converting a printed decimal back to hex is the
     * way to find its name in this list.
     */
    public static final int activity_bg = 0x7f020001;
    /**
     * Since each value is a constant expression and all values differ, any set of these names can
     * serve as case labels in one switch statement; giving two of them the same value would turn
     * such a switch into a compile error for duplicate case labels.
     */
    public static final int activity_in = 0x7f020002;
    public static final int activity_out = 0x7f020003;
    public static final int anim_tag_loding = 0x7f020004;
    public static final int arrow_left = 0x7f020005;
    public static final int arrow_right = 0x7f020006;
    /**
     * Values are not contiguous: the list goes from 0x7f020006 straight to 0x7f020009, so
     * arithmetic on a value does not reliably reach another name, for example activity_bg plus 7
     * gives 0x7f020008, which no field here holds.
     */
    public static final int bg_bl_record_under = 0x7f020009;
    public static final int bg_black = 0x7f02000a;
    public static final int bg_button_more = 0x7f02000e;
    public static final int bg_focus = 0x7f02000f;
    public static final int bg_gengxin_mohu = 0x7f020011;
    public static final int bg_interact_option = 0x7f020012;
    public static final int bg_line = 0x7f020013;
    public static final int bg_liv_progress = 0x7f020014;
    public static final int bg_liv_progress2 = 0x7f020015;
    public static final int bg_liv_progress3 = 0x7f020016;
    public static final int bg_liv_progress_nor = 0x7f020017;
    public static final int bg_live_yellow_big = 0x7f020018;
    public static final int bg_lottery_shadow = 0x7f020019;
    public static final int bg_mask = 0x7f02001a;
    public static final int bg_menu = 0x7f02001b;
    public static final int bg_menu_arrow = 0x7f02001c;
    public static final int bg_menu_radio = 0x7f02001d;
    public static final int bg_menu_wheel = 0x7f02001e;
    public static final int bg_notice_logo = 0x7f020021;
    public static final int bg_poster = 0x7f020022;
    public static final int bg_read = 0x7f020023;
    public static final int bg_recommend_login = 0x7f020024;
    public static final int bg_recommend_record = 0x7f020025;
    public static final int bg_recommend_search = 0x7f020026;
    public static final int bg_recommend_text = 0x7f020027;
    public static final int bg_search_detail = 0x7f020028;
    public static final int bg_search_detail_selected = 0x7f020029;
    public static final int bg_search_pic_default = 0x7f02002a;
    public static final int bg_search_star_selected = 0x7f02002c;
    public static final int bg_seek_controller = 0x7f02002d;
    public static final int bg_seek_quality = 0x7f02002e;
    public static final int bg_seek_time = 0x7f02002f;
    public static final int bg_seekbar_background = 0x7f020030;
    public static final int bg_seekbar_progress = 0x7f020031;
    public static final int bg_sel_radio = 0x7f020032;
    public static final int bg_sel_vol_seek = 0x7f020033;
    public static final int bg_set_select_normal = 0x7f020034;
    public static final int bg_sets_item_progress = 0x7f020035;
    public static final int bg_shadow = 0x7f020037;
    public static final int bg_sport_epg_item = 0x7f02003c;
    public static final int bg_stroy = 0x7f02003d;
    public static final int bg_update_btn = 0x7f02003e;
    public static final int bg_vod_filter_grid = 0x7f02003f;
    public static final int bg_vst_loading = 0x7f020041;
    public static final int border1 = 0x7f020043;
    public static final int border_3 = 0x7f020044;
    public static final int bottom_layout_bg = 0x7f020045;
    public static final int buffering_rotate = 0x7f020046;
    public static final int close_icon = 0x7f020049;
    public static final int custom_dialog_bg = 0x7f02004a;
    public static final int dialog_microphone_bg = 0x7f02004e;
    public static final int dialog_microphone_bg_bak = 0x7f02004f;
    /**
     * A field with the same simple name, divider, also exists in ViewResources with the value
     * 0x7f0e0164; if both classes are statically imported, an unqualified divider is ambiguous and
     * fails to compile, so qualify it with the class name.
     */
    public static final int divider = 0x7f020052;
    public static final int edit_fav_selector_color = 0x7f020055;
    public static final int exit_bg = 0x7f020056;
    public static final int focus_border = 0x7f020058;
    public static final int focus_record = 0x7f020059;
    /**
     * The nine global_voice fields occupy 0x7f02005d to 0x7f020065 back to back, so a new name
     * that sorts inside this block has no free value between its neighbours and cannot keep both
     * the alphabetical order and the rising values.
     */
    public static final int global_voice_alpha_all = 0x7f02005d;
    public static final int global_voice_alpha_half = 0x7f02005e;
    public static final int global_voice_alpha_in = 0x7f02005f;
    public static final int global_voice_alpha_out = 0x7f020060;
    public static final int global_voice_down_in = 0x7f020061;
    public static final int global_voice_down_in2 = 0x7f020062;
    public static final int global_voice_downtoup_in = 0x7f020063;
    public static final int global_voice_right_in = 0x7f020064;
    public static final int global_voice_scale_in = 0x7f020065;
    public static final int hire_selectpr_1 = 0x7f020068;
    public static final int hire_selectpr_2 = 0x7f020069;
    public static final int home_shadow = 0x7f02006a;
    public static final int hud_bg_black = 0x7f02006b;
    public static final int huibo_icon = 0x7f02006c;
    public static final int ic_app_defualt = 0x7f020074;
    public static final int ic_content_view_bg = 0x7f020075;
    public static final int ic_content_view_body_bg = 0x7f020076;
    public static final int ic_focus = 0x7f020077;
    public static final int ic_gengxin_3 = 0x7f020078;
    public static final int ic_gengxin_button = 0x7f020079;
    public static final int ic_gengxin_button_focus = 0x7f02007a;
    public static final int ic_gengxin_huojian = 0x7f02007b;
    public static final int ic_gengxin_logo = 0x7f02007c;
    public static final int ic_horizontal_line = 0x7f02007d;
    public static final int ic_nonius720 = 0x7f02007f;
    public static final int ic_pause = 0x7f020080;
    public static final int ic_pause_1 = 0x7f020081;
    /**
     * The ic_platform fields from here through ic_platform_youku fill 0x7f020082 to 0x7f02009e
     * with no break, 29 names for 29 values; names with leading digits such as 163 and 56 sort
     * before letters, which keeps this block's name order and value order the same.
     */
    public static final int ic_platform_163 = 0x7f020082;
    public static final int ic_platform_56 = 0x7f020083;
    public static final int ic_platform_acfun = 0x7f020084;
    public static final int ic_platform_baidu = 0x7f020085;
    public static final int ic_platform_baofeng = 0x7f020086;
    public static final int ic_platform_bilibili = 0x7f020087;
    public static final int ic_platform_cntv = 0x7f020088;
    public static final int ic_platform_dianlv = 0x7f020089;
    public static final int ic_platform_funshion = 0x7f02008a;
    public static final int ic_platform_ifeng = 0x7f02008b;
    public static final int ic_platform_imgo = 0x7f02008c;
    public static final int ic_platform_iqiyi = 0x7f02008d;
    public static final int ic_platform_ku6 = 0x7f02008e;
    public static final int ic_platform_letv = 0x7f02008f;
    public static final int ic_platform_m1905 = 0x7f020090;
    public static final int ic_platform_other = 0x7f020091;
    public static final int ic_platform_pps = 0x7f020092;
    public static final int ic_platform_pptv = 0x7f020093;
    public static final int ic_platform_sina = 0x7f020094;
    public static final int ic_platform_sohu = 0x7f020095;
    public static final int ic_platform_tencent = 0x7f020096;
    public static final int ic_platform_tudou = 0x7f020097;
    public static final int ic_platform_tv189 = 0x7f020098;
    public static final int ic_platform_umi = 0x7f020099;
    public static final int ic_platform_vst = 0x7f02009a;
    public static final int ic_platform_wasu = 0x7f02009b;
    public static final int ic_platform_xunlei = 0x7f02009c;
    public static final int ic_platform_yinyuetai = 0x7f02009d;
    public static final int ic_platform_youku = 0x7f02009e;
    public static final int ic_playlog = 0x7f02009f;
    public static final int ic_recommend = 0x7f0200a1;
    public static final int ic_rem_new = 0x7f0200a2;
    public static final int ic_seekbackward = 0x7f0200a3;
    public static final int ic_seekforward = 0x7f0200a4;
    public static final int ic_shoushi1 = 0x7f0200a5;
    public static final int ic_shoushi2 = 0x7f0200a6;
    public static final int ic_shoushi3 = 0x7f0200a7;
    /**
     * Step of 0x1e, or 30, from 0x7f0200a7 above to 0x7f0200c5 here, leaving 29 values in between
     * that no name in this class holds.
     */
    public static final int ic_special_time_focus = 0x7f0200c5;
    public static final int ic_special_time_normal = 0x7f0200c6;
    public static final int ic_star_search = 0x7f0200c7;
    public static final int ic_tips_guanghuan = 0x7f0200c8;
    public static final int ic_tips_juxing = 0x7f0200c9;
    public static final int ic_tips_juxing1 = 0x7f0200ca;
    public static final int ic_tips_juxing2 = 0x7f0200cb;
    public static final int ic_tips_tishi_left = 0x7f0200cc;
    public static final int ic_tips_tishi_mid = 0x7f0200cd;
    public static final int ic_tips_tishi_right = 0x7f0200ce;
    public static final int ic_tips_tishi_yuan = 0x7f0200cf;
    public static final int ic_tips_vst = 0x7f0200d0;
    public static final int ic_tips_yuan = 0x7f0200d1;
    public static final int ic_voice_attention = 0x7f0200d2;
    public static final int ic_voice_current_bg = 0x7f0200d3;
    public static final int ic_voice_default = 0x7f0200d4;
    public static final int ic_voice_default_current = 0x7f0200d5;
    public static final int ic_voice_loading = 0x7f0200d6;
    public static final int ic_voice_shadow = 0x7f0200d7;
    public static final int ic_voice_shadow2 = 0x7f0200d8;
    public static final int ic_voice_speaking = 0x7f0200d9;
    /**
     * The ten ic_voice_volume fields from here down hold consecutive values 0x7f0200da to
     * 0x7f0200e3, so with these values ic_voice_volume01 + (n - 1) equals the field for level n;
     * for n = 10 that is 0xda + 9 = 0xe3. The rule rests only on the current numbers, and changing
     * any one of them breaks it with no compile error.
     */
    public static final int ic_voice_volume01 = 0x7f0200da;
    public static final int ic_voice_volume02 = 0x7f0200db;
    public static final int ic_voice_volume03 = 0x7f0200dc;
    public static final int ic_voice_volume04 = 0x7f0200dd;
    public static final int ic_voice_volume05 = 0x7f0200de;
    public static final int ic_voice_volume06 = 0x7f0200df;
    public static final int ic_voice_volume07 = 0x7f0200e0;
    public static final int ic_voice_volume08 = 0x7f0200e1;
    public static final int ic_voice_volume09 = 0x7f0200e2;
    public static final int ic_voice_volume10 = 0x7f0200e3;
    /**
     * From here through interative_normal the values run without a break from 0x7f0200e8 to
     * 0x7f020100, 25 names in a row.
     */
    public static final int interact_actor_foc = 0x7f0200e8;
    public static final int interact_actor_nor = 0x7f0200e9;
    public static final int interact_arrow_foc = 0x7f0200ea;
    public static final int interact_arrow_nor = 0x7f0200eb;
    public static final int interact_douban_foc = 0x7f0200ec;
    public static final int interact_douban_nor = 0x7f0200ed;
    public static final int interact_focus_bg_d = 0x7f0200ee;
    public static final int interact_guess = 0x7f0200ef;
    public static final int interact_guess_foc = 0x7f0200f0;
    public static final int interact_guess_nor = 0x7f0200f1;
    public static final int interact_item_bg_1 = 0x7f0200f2;
    public static final int interact_news = 0x7f0200f3;
    public static final int interact_news_foc = 0x7f0200f4;
    public static final int interact_news_nor = 0x7f0200f5;
    public static final int interact_nor = 0x7f0200f6;
    public static final int interact_option_focus_bg = 0x7f0200f7;
    public static final int interact_remind = 0x7f0200f8;
    public static final int interact_still = 0x7f0200f9;
    public static final int interact_still_foc = 0x7f0200fa;
    public static final int interact_still_nor = 0x7f0200fb;
    public static final int interact_story = 0x7f0200fc;
    public static final int interact_story_foc = 0x7f0200fd;
    public static final int interact_story_nor = 0x7f0200fe;
    public static final int interative_focus = 0x7f0200ff;
    public static final int interative_normal = 0x7f020100;
    /**
     * Largest step in the list: from 0x7f020100 above to 0x7f02012f here is 0x2f, or 47, with 46
     * values in between held by no name in this class.
     */
    public static final int live_channel_bg = 0x7f02012f;
    public static final int live_channel_focus = 0x7f020130;
    public static final int live_control_main_bufgif_9 = 0x7f020131;
    public static final int live_epg_future = 0x7f020132;
    public static final int live_epg_playing = 0x7f020133;
    public static final int live_epg_window_bg = 0x7f020134;
    /**
     * live_fav_icon is another name shared with ViewResources, where it is 0x7f0e002c; the two
     * fields differ in value, so a call given one in place of the other receives a different int
     * without any compiler warning.
     */
    public static final int live_fav_icon = 0x7f020135;
    public static final int live_huikan = 0x7f020136;
    public static final int live_live = 0x7f020137;
    public static final int live_yu0 = 0x7f020138;
    public static final int live_yu1 = 0x7f020139;
    public static final int lo_bg2 = 0x7f02013a;
    public static final int load_big = 0x7f02013b;
    public static final int load_circular_little = 0x7f02013c;
    public static final int load_little = 0x7f02013d;
    public static final int loading_rotate = 0x7f020146;
    public static final int loadingprogress = 0x7f020147;
    public static final int logo = 0x7f020148;
    public static final int media_buffering = 0x7f020149;
    public static final int menu_border = 0x7f02014a;
    public static final int menu_controller_black = 0x7f02014b;
    public static final int menu_volume_seek_thumb = 0x7f02014d;
    public static final int menu_wheel_bg = 0x7f02014e;
    public static final int mic_bk = 0x7f02014f;
    public static final int mic_bk_shadow = 0x7f020150;
    public static final int mic_float = 0x7f020151;
    public static final int mic_float_bg = 0x7f020152;
    public static final int mic_up = 0x7f020153;
    public static final int more = 0x7f020154;
    public static final int navigation_arrow = 0x7f020155;
    public static final int navigation_checked = 0x7f020156;
    public static final int network_status_bar_background = 0x7f020158;
    public static final int network_status_bar_sorry = 0x7f020159;
    public static final int notic = 0x7f02015d;
    public static final int one_focus = 0x7f02015e;
    public static final int player_change_tip_bg = 0x7f020160;
    public static final int player_change_tip_loading = 0x7f020161;
    public static final int progress_loading = 0x7f020163;
    public static final int radio_border = 0x7f020164;
    public static final int radio_border1 = 0x7f020165;
    public static final int recognize = 0x7f020166;
    public static final int rotate_sacnner = 0x7f020168;
    public static final int seek_controller_bg = 0x7f02016a;
    public static final int seek_tip_down = 0x7f02016b;
    public static final int seek_tip_menu = 0x7f02016c;
    public static final int seekbar_style = 0x7f02016d;
    public static final int set_controller_bg = 0x7f02016e;
    public static final int set_down_arrow = 0x7f02016f;
    public static final int set_playlog = 0x7f020170;
    public static final int set_select_child = 0x7f020171;
    /**
     * set_selected and set_slected are two separate fields, 0x7f020172 and 0x7f020173, one apart
     * in value and one letter apart in name; writing one for the other compiles and yields the
     * neighbouring int.
     */
    public static final int set_selected = 0x7f020172;
    public static final int set_slected = 0x7f020173;
    public static final int set_up_arrow = 0x7f020174;
    public static final int sets_text_bg = 0x7f020175;
    public static final int shadow = 0x7f020176;
    public static final int srt_set_bg = 0x7f020179;
    public static final int srt_setup_bg = 0x7f02017a;
    public static final int srt_setup_focus = 0x7f02017b;
    public static final int time_drawable_bg = 0x7f02017c;
    public static final int time_label = 0x7f02017d;
    public static final int upgrad_btn_1_foc = 0x7f020181;
    public static final int upgrad_button = 0x7f020182;
    public static final int upgrad_button_foc = 0x7f020183;
    public static final int upgrad_button_nor = 0x7f020184;
    public static final int upgrad_icon_bg_foc = 0x7f020185;
    public static final int upgrad_icon_bg_nor = 0x7f020186;
    public static final int upgrad_point = 0x7f020187;
    public static final int upgrad_progress_drawable = 0x7f020188;
    public static final int upgradline = 0x7f020189;
    public static final int vertical_divider = 0x7f02018d;
    public static final int vod_loading_bg = 0x7f02018e;
    public static final int vod_touch_btn_checked = 0x7f02018f;
    public static final int vod_touch_btn_unchecked = 0x7f020190;
    public static final int vod_touch_fav_checked = 0x7f020191;
    public static final int vod_touch_fav_toggle = 0x7f020192;
    public static final int vod_touch_fav_unchecked = 0x7f020193;
    public static final int vod_touch_ic_bright = 0x7f020194;
    public static final int vod_touch_next_icon = 0x7f020195;
    public static final int vod_touch_pause_icon = 0x7f020196;
    public static final int vod_touch_play_icon = 0x7f020197;
    public static final int vod_touch_radiobutton_bg = 0x7f020198;
    public static final int vod_touch_seek_thumb = 0x7f020199;
    public static final int vod_touch_voloumn = 0x7f02019a;
    public static final int vod_type_search_filter_slide = 0x7f02019b;
    public static final int vodloading_down = 0x7f02019c;
    public static final int vodloading_menu = 0x7f02019d;
    public static final int vodloading_up = 0x7f02019e;
    public static final int voice_volume = 0x7f02019f;
    public static final int volume = 0x7f0201a0;
    public static final int volume_mask = 0x7f0201a1;
    public static final int vst_default_1 = 0x7f0201a2;
    public static final int vst_default_radio = 0x7f0201a3;
    public static final int vst_start1 = 0x7f0201a4;
    public static final int wallpaper_1 = 0x7f0201a5;
    /**
     * As the last and largest value, 0x7f0201a6 is 2130837926 in decimal, still below
     * Integer.MAX_VALUE, so every field here is a positive int and comparing two fields with <
     * gives the same order as their hex text and their names.
     */
    public static final int wheel_val = 0x7f0201a6;
}
