/*
 * Gives each layout name a fixed int id in the 0x7f04 range. That range is kept apart from the
 * drawable (0x7f03) and string (0x7f10) ranges, so an id from one class never collides with one
 * from another. Values rise with the ASCII order of the names.
 */
package com.brivelia.player;

public final class LayoutIds {
    /**
     * Unlike the drawable ids, these values are not contiguous: after 0x7f040001 the next is
     * 0x7f040004, then 0x7f04000d, so no layout id may be computed from another by adding an
     * offset.
     */
    public static final int activity_screen_saver=0x7f040000;
    public static final int btn_live_fav_edit=0x7f040001;
    public static final int float_window=0x7f040004;
    public static final int global_float_view=0x7f04000d;
    public static final int global_voice=0x7f04000e;
    public static final int item_interact_actor=0x7f04000f;
    public static final int item_interact_actor_s=0x7f040010;
    public static final int item_interact_douban=0x7f040011;
    public static final int item_interact_lace=0x7f040012;
    public static final int item_interact_option=0x7f040013;
    public static final int item_news_sets=0x7f040014;
    public static final int item_story_content=0x7f040015;
    public static final int item_story_sets=0x7f040016;
    public static final int layout_control_interact_root=0x7f040017;
    public static final int layout_control_loading=0x7f040018;
    public static final int layout_control_menu=0x7f040019;
    public static final int layout_control_news_sets=0x7f04001a;
    public static final int layout_control_seek=0x7f04001b;
    public static final int layout_control_sets=0x7f04001c;
    public static final int layout_control_sets_item=0x7f04001d;
    public static final int layout_interact_actor=0x7f04001e;
    public static final int layout_interact_dascribe=0x7f04001f;
    public static final int layout_interact_douban=0x7f040020;
    public static final int layout_interact_lace=0x7f040021;
    public static final int layout_interact_main=0x7f040022;
    public static final int layout_interact_story=0x7f040023;
    public static final int layout_radio_menu_item=0x7f040024;
    public static final int layout_tag_loading=0x7f040025;
    public static final int layout_volume_seek=0x7f040026;
    /**
     * A larger jump, from 0x7f040026 to 0x7f040047, lies between layout_volume_seek and
     * ly_common_update, and another from 0x7f04004b to 0x7f040053 before touch_quality_item_rbt;
     * the values still ascend by name, ending at 0x7f040056.
     */
    public static final int ly_common_update=0x7f040047;
    public static final int ly_toast=0x7f040048;
    public static final int ly_vst_loading=0x7f040049;
    public static final int ly_vst_notice=0x7f04004a;
    public static final int menu_controller_scroll_layout=0x7f04004b;
    public static final int touch_quality_item_rbt=0x7f040053;
    public static final int touch_sets_item_txt=0x7f040054;
    public static final int upgrad_download=0x7f040055;
    public static final int vertical_divider=0x7f040056;
}
