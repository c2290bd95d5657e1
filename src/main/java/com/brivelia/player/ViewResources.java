/*
 * Holds 167 named int constants with no methods or state, all literals whose upper 16 bits are
 * 0x7f0e, so the set is fixed at compile time and the Java compiler inlines each value into the
 * code that reads it. Fields are listed by name in ASCII order, which puts the upper-case names
 * first, but their values follow no order, so a field's neighbours in the text say nothing about
 * its number. Every value is distinct, and the lower halves range from 0x0003 to 0x0164.
 */
package com.brivelia.player;

/**
 * Marked final so no subclass can hide these fields; the implicit public constructor can create an
 * instance, but it holds no state of its own.
 */
public final class ViewResources
{
    /**
     * MAX_3, MAX_4 and MAX_5 hold the consecutive values 0x7f0e0062 to 0x7f0e0064 yet sit above
     * MULTIPLE at 0x7f0e005b, which shows that reading down this list does not give rising values.
     */
    public static final int MAX_3 = 0x7f0e0062;
    public static final int MAX_4 = 0x7f0e0063;
    public static final int MAX_5 = 0x7f0e0064;
    /**
     * Worked value: 0x7f0e005b is 2131624027 in decimal, from 0x7f000000 (2130706432) plus 0xe0000
     * (917504) plus 0x5b (91).
     */
    public static final int MULTIPLE = 0x7f0e005b;
    public static final int NONE = 0x7f0e005c;
    public static final int SINGLE = 0x7f0e005d;
    public static final int actor_icon = 0x7f0e00a7;
    public static final int actor_list = 0x7f0e00de;
    public static final int actor_name = 0x7f0e00a8;
    public static final int alwaysScroll = 0x7f0e0058;
    public static final int btn_cancle = 0x7f0e0135;
    public static final int btn_update = 0x7f0e0134;
    public static final int center_text = 0x7f0e00a6;
    /**
     * controll_clock through controll_title are nine names on consecutive values 0x7f0e0003 to
     * 0x7f0e000b, and 0x7f0e0003 is the smallest value in this class.
     */
    public static final int controll_clock = 0x7f0e0003;
    public static final int controll_duration = 0x7f0e0004;
    public static final int controll_platform = 0x7f0e0005;
    public static final int controll_position = 0x7f0e0006;
    public static final int controll_quality = 0x7f0e0007;
    public static final int controll_scale = 0x7f0e0008;
    public static final int controll_seekbar = 0x7f0e0009;
    public static final int controll_speed = 0x7f0e000a;
    public static final int controll_title = 0x7f0e000b;
    public static final int dascribe_icon = 0x7f0e00e0;
    public static final int dascribe_text = 0x7f0e00df;
    public static final int disabled = 0x7f0e0059;
    /**
     * divider is both the largest value here and a name shared with DrawableResources, where it is
     * 0x7f020052; refer to it through its class when both are in scope. Even the smallest value in
     * this class, 0x7f0e0003, is above the largest in DrawableResources, 0x7f0201a6, so the two
     * classes never share a number.
     */
    public static final int divider = 0x7f0e0164;
    public static final int douban_finish = 0x7f0e00e2;
    public static final int douban_finish_img = 0x7f0e00e4;
    public static final int douban_finish_title = 0x7f0e00e3;
    public static final int douban_item_content = 0x7f0e00ac;
    public static final int douban_item_date = 0x7f0e00ab;
    public static final int douban_item_icon = 0x7f0e00a9;
    public static final int douban_item_name = 0x7f0e00aa;
    public static final int douban_list = 0x7f0e00e1;
    public static final int error_text = 0x7f0e009f;
    public static final int flipper_notice = 0x7f0e0146;
    public static final int hierarchy_view_head = 0x7f0e000c;
    public static final int hierarchy_view_list = 0x7f0e000d;
    public static final int hierarchy_view_list_empty = 0x7f0e000e;
    /**
     * id1 to id6 map to 0x7f0e000f through 0x7f0e0014 in step, so idN equals id1 + (N - 1) for N
     * from 1 to 6 with these values, e.g. id6 = 0x0f + 5 = 0x14; nothing here enforces that step
     * if a value is changed.
     */
    public static final int id1 = 0x7f0e000f;
    public static final int id2 = 0x7f0e0010;
    public static final int id3 = 0x7f0e0011;
    public static final int id4 = 0x7f0e0012;
    public static final int id5 = 0x7f0e0013;
    public static final int id6 = 0x7f0e0014;
    public static final int img_bg = 0x7f0e0139;
    public static final int img_loading = 0x7f0e013f;
    public static final int img_notice = 0x7f0e014f;
    public static final int img_rectangle1 = 0x7f0e0142;
    public static final int img_rectangle2 = 0x7f0e0143;
    public static final int img_rectangle3 = 0x7f0e0144;
    public static final int img_ring = 0x7f0e014d;
    public static final int img_round = 0x7f0e014c;
    public static final int img_run = 0x7f0e0140;
    public static final int img_version = 0x7f0e0137;
    public static final int interact_head = 0x7f0e00b8;
    public static final int interact_info_layout = 0x7f0e00e6;
    public static final int interact_main_content = 0x7f0e00ea;
    public static final int interact_main_info = 0x7f0e00e8;
    public static final int interact_main_line = 0x7f0e00e9;
    public static final int interact_main_options = 0x7f0e00eb;
    public static final int interact_main_poster = 0x7f0e00e7;
    public static final int interact_option_icon = 0x7f0e00b2;
    public static final int interact_option_name = 0x7f0e00b3;
    public static final int interact_root_flipper = 0x7f0e00bc;
    public static final int interact_root_line = 0x7f0e00bb;
    public static final int interact_root_name = 0x7f0e00ba;
    public static final int interact_root_title = 0x7f0e00b9;
    /**
     * Continues the id block numerically at 0x7f0e0015, right after id6, though its name places it
     * far from them; value order and text order diverge again here.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f0e0015;
    public static final int lace_count = 0x7f0e00b1;
    public static final int lace_duration = 0x7f0e00ae;
    public static final int lace_icon = 0x7f0e00b0;
    public static final int lace_img = 0x7f0e00ad;
    public static final int lace_list = 0x7f0e00e5;
    public static final int lace_title = 0x7f0e00af;
    public static final int line_seek_one = 0x7f0e00cd;
    public static final int line_seek_two = 0x7f0e00cf;
    /**
     * The nine live_ fields run from 0x7f0e0024 to 0x7f0e002c without a gap, so here name order
     * and value order agree.
     */
    public static final int live_channel_current_epg = 0x7f0e0024;
    public static final int live_channel_name = 0x7f0e0025;
    public static final int live_channel_num = 0x7f0e0026;
    public static final int live_day_date = 0x7f0e0027;
    public static final int live_day_week = 0x7f0e0028;
    public static final int live_epg_status = 0x7f0e0029;
    public static final int live_epg_time = 0x7f0e002a;
    public static final int live_epg_txt = 0x7f0e002b;
    /**
     * Shares its name with DrawableResources.live_fav_icon, 0x7f020135; the two ints differ, and
     * passing one where the other is expected compiles without complaint.
     */
    public static final int live_fav_icon = 0x7f0e002c;
    public static final int llayout_logo = 0x7f0e014e;
    public static final int llayout_ok = 0x7f0e0150;
    public static final int llayout_top = 0x7f0e0138;
    public static final int llayout_txt = 0x7f0e013c;
    public static final int loading_tv_name = 0x7f0e00bd;
    public static final int loading_tv_params = 0x7f0e00be;
    public static final int loading_tv_source = 0x7f0e00bf;
    public static final int menu_controller_arrow = 0x7f0e00c3;
    public static final int menu_controller_border = 0x7f0e00c0;
    public static final int menu_controller_container = 0x7f0e0039;
    public static final int menu_controller_h_scroll = 0x7f0e00c1;
    public static final int menu_controller_right = 0x7f0e00c2;
    public static final int menu_controller_wheel = 0x7f0e003a;
    public static final int news_sets_fly = 0x7f0e00c6;
    public static final int news_sets_head = 0x7f0e00c4;
    public static final int news_sets_image = 0x7f0e00b4;
    public static final int news_sets_title = 0x7f0e00b5;
    public static final int news_sets_vf_set = 0x7f0e00c5;
    public static final int normal = 0x7f0e005a;
    public static final int pop_start = 0x7f0e00a5;
    public static final int poster_01 = 0x7f0e0070;
    public static final int poster_02 = 0x7f0e0071;
    public static final int rlayout_left = 0x7f0e014b;
    public static final int rlayout_load = 0x7f0e013b;
    public static final int rlayout_notice = 0x7f0e0145;
    public static final int rlayout_right = 0x7f0e0141;
    public static final int rlayout_txt = 0x7f0e013a;
    public static final int rotate_animation = 0x7f0e00a3;
    public static final int seek_control_extend = 0x7f0e00d3;
    public static final int seek_control_info = 0x7f0e00c8;
    public static final int seek_control_iv = 0x7f0e00d5;
    public static final int seek_control_pause = 0x7f0e00d4;
    public static final int seek_info_duration = 0x7f0e00d1;
    public static final int seek_info_name = 0x7f0e00c9;
    public static final int seek_info_platform = 0x7f0e00ce;
    public static final int seek_info_quality = 0x7f0e00ca;
    public static final int seek_info_seekbar = 0x7f0e00d2;
    public static final int seek_info_source = 0x7f0e00cb;
    public static final int seek_info_speed = 0x7f0e00cc;
    public static final int seek_info_system_time = 0x7f0e00d0;
    public static final int seek_layout = 0x7f0e00c7;
    public static final int set_item_propress = 0x7f0e00dd;
    public static final int sets_item_tv_set = 0x7f0e00dc;
    public static final int sets_tv_up = 0x7f0e00d6;
    public static final int sets_tv_up_name = 0x7f0e00d9;
    public static final int sets_vf_sets = 0x7f0e00d8;
    public static final int sets_view_down = 0x7f0e00db;
    public static final int sets_view_non = 0x7f0e00da;
    public static final int sets_view_up = 0x7f0e00d7;
    public static final int short_text = 0x7f0e00a2;
    public static final int state_text = 0x7f0e009e;
    public static final int story_content = 0x7f0e00b7;
    public static final int story_content_name = 0x7f0e00b6;
    public static final int story_contentes = 0x7f0e00ed;
    public static final int story_sets = 0x7f0e00ec;
    public static final int tag_loading = 0x7f0e00ee;
    public static final int tag_loading_img = 0x7f0e00ef;
    public static final int textViewIndex = 0x7f0e0047;
    public static final int title = 0x7f0e0114;
    public static final int touch_decode_layout = 0x7f0e0048;
    public static final int touch_light_seek = 0x7f0e0049;
    public static final int touch_scale_layout = 0x7f0e004a;
    public static final int touch_source_layout = 0x7f0e004b;
    public static final int tv_edit = 0x7f0e0073;
    public static final int txt = 0x7f0e0072;
    /**
     * txt_notice1 to txt_notice4 are 0x7f0e0147 to 0x7f0e014a in order, while flipper_notice,
     * listed further up, takes 0x7f0e0146 just below them.
     */
    public static final int txt_notice1 = 0x7f0e0147;
    public static final int txt_notice2 = 0x7f0e0148;
    public static final int txt_notice3 = 0x7f0e0149;
    public static final int txt_notice4 = 0x7f0e014a;
    public static final int txt_source = 0x7f0e013d;
    public static final int txt_speed = 0x7f0e013e;
    public static final int txt_tip = 0x7f0e0136;
    public static final int txt_update_msg = 0x7f0e0133;
    public static final int txt_version = 0x7f0e0132;
    /**
     * upgrad_percentText and upgrad_progressBar take 0x7f0e0162 and 0x7f0e0163, the two values
     * just below the 0x7f0e0164 held by divider.
     */
    public static final int upgrad_percentText = 0x7f0e0162;
    public static final int upgrad_progressBar = 0x7f0e0163;
    public static final int voice_bg = 0x7f0e00a4;
    public static final int voice_level = 0x7f0e00a0;
    public static final int voice_ring = 0x7f0e00a1;
    public static final int voice_start = 0x7f0e009d;
    /**
     * volume_seek ends the list by name but its value, 0x7f0e00f0, is not the maximum; finding the
     * largest value means checking every field, not just the last one.
     */
    public static final int volume_seek = 0x7f0e00f0;
}
