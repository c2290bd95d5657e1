/*
 * Assigns each string name a fixed int id in the 0x7f10 range, one constant per name, so code can
 * refer to a string by constant rather than by name. Ids ascend with the ASCII order of the names,
 * with gaps, and no two constants share a value. Being compile-time constants, they may serve as
 * case labels in a switch over a string id.
 */
package com.brivelia.player;

public final class StringIds {
    public static final int adView_init_uri=0x7f100000;
    public static final int adView_txt=0x7f100001;
    /**
     * app_name is 0x7f100004, three steps after adView_txt, so string ids, unlike the drawable
     * ids, are not contiguous and must not be derived from one another by arithmetic.
     */
    public static final int app_name=0x7f100004;
    public static final int continue_txt_key=0x7f10000b;
    public static final int continue_txt_touch=0x7f10000c;
    public static final int default_province=0x7f10000d;
    public static final int douban_failed=0x7f100019;
    public static final int douban_finish_none=0x7f10001a;
    public static final int douban_loading=0x7f10001b;
    public static final int download_behind=0x7f10001c;
    public static final int download_retry=0x7f10001d;
    public static final int empty_txt=0x7f10001e;
    public static final int find_nothing=0x7f100020;
    public static final int freetext=0x7f100021;
    /**
     * The four global_pop_text ids are consecutive, 0x7f100022 to 0x7f100025, so text k is
     * global_pop_text1 + (k - 1); for k = 3 that gives 0x7f100024.
     */
    public static final int global_pop_text1=0x7f100022;
    public static final int global_pop_text2=0x7f100023;
    public static final int global_pop_text3=0x7f100024;
    public static final int global_pop_text4=0x7f100025;
    public static final int interact_actor_guide=0x7f100026;
    public static final int interact_content_txt1=0x7f100027;
    public static final int interact_guess_item_guide=0x7f100028;
    public static final int interact_more_douban=0x7f100029;
    public static final int interact_news_none=0x7f10002a;
    public static final int interact_stroy_none=0x7f10002b;
    public static final int interact_tag_actor=0x7f10002c;
    /**
     * interact_tag_actor_3 sits between interact_tag_actor and interact_tag_actor_s because ASCII
     * '3' (0x33) sorts before 's' (0x73), matching the id order 0x7f10002c, 0x7f10002d,
     * 0x7f10002e.
     */
    public static final int interact_tag_actor_3=0x7f10002d;
    public static final int interact_tag_actor_s=0x7f10002e;
    public static final int interact_tag_content=0x7f10002f;
    public static final int interact_tag_douban=0x7f100030;
    public static final int interact_tag_guess=0x7f100031;
    public static final int interact_tag_lace=0x7f100032;
    public static final int interact_tag_main=0x7f100033;
    public static final int interact_tag_news=0x7f100034;
    public static final int interact_tag_news_d=0x7f100035;
    public static final int interact_tag_still=0x7f100036;
    public static final int interact_tag_stroy=0x7f100037;
    public static final int interact_tag_tip=0x7f100038;
    public static final int interact_title=0x7f100039;
    /**
     * interactcontroller_head_txt (0x7f10003a) follows every interact_ name, since underscore
     * (0x5F) sorts before lowercase c (0x63).
     */
    public static final int interactcontroller_head_txt=0x7f10003a;
    public static final int key_not_set=0x7f10003b;
    public static final int key_setting=0x7f10003c;
    public static final int key_tip_center=0x7f10003d;
    /**
     * The key_tip ids run center, down, left, right, up, voice from 0x7f10003d to 0x7f100042, in
     * alphabetical order rather than by direction, so a direction must be mapped to its id by
     * name, not by position.
     */
    public static final int key_tip_down=0x7f10003e;
    public static final int key_tip_left=0x7f10003f;
    public static final int key_tip_right=0x7f100040;
    public static final int key_tip_up=0x7f100041;
    public static final int key_tip_voice=0x7f100042;
    /**
     * A jump from 0x7f100042 to 0x7f100067 separates the key_tip group from the
     * menu_controller_item group, whose thirteen ids are consecutive up to 0x7f100073.
     */
    public static final int menu_controller_item_decode_set=0x7f100067;
    public static final int menu_controller_item_favroite_set=0x7f100068;
    public static final int menu_controller_item_feedback_set=0x7f100069;
    public static final int menu_controller_item_live_favroite_set=0x7f10006a;
    public static final int menu_controller_item_livetalk_set=0x7f10006b;
    public static final int menu_controller_item_platform_set=0x7f10006c;
    public static final int menu_controller_item_quality_set=0x7f10006d;
    public static final int menu_controller_item_rate_set=0x7f10006e;
    public static final int menu_controller_item_scalesize_set=0x7f10006f;
    public static final int menu_controller_item_source_set=0x7f100070;
    public static final int menu_controller_item_subtitle_set=0x7f100071;
    public static final int menu_controller_item_time_shift_set=0x7f100072;
    public static final int menu_controller_item_volume_set=0x7f100073;
    public static final int no_set_vkey=0x7f100076;
    public static final int no_set_vkey_for=0x7f100077;
    public static final int not_find_for=0x7f100078;
    public static final int play_error_txt=0x7f10007a;
    public static final int press_too_fast_for=0x7f100082;
    public static final int set_fommat_date=0x7f100083;
    public static final int set_fommat_int=0x7f100084;
    public static final int skip_set=0x7f100085;
    /**
     * The four talk_ ids form one consecutive block, 0x7f100096 to 0x7f100099, in name order.
     */
    public static final int talk_communication_err=0x7f100096;
    public static final int talk_network_exception=0x7f100097;
    public static final int talk_network_outtime=0x7f100098;
    public static final int talk_server_exception=0x7f100099;
    public static final int text_two_tabspace=0x7f10009a;
    public static final int tips_coming=0x7f10009b;
    public static final int tips_next_program=0x7f10009c;
    public static final int tips_ok=0x7f10009d;
    public static final int tips_play_now=0x7f10009e;
    public static final int tips_playing=0x7f10009f;
    public static final int tips_recommend=0x7f1000a0;
    public static final int update_msg=0x7f1000a7;
    public static final int update_tip=0x7f1000a8;
    public static final int update_too=0x7f1000a9;
    /**
     * vodLoading_ names come before vod_ names because uppercase L (0x4C) sorts before underscore
     * (0x5F); so vodLoading_up_tip is 0x7f1000ba and vod_chang_tip follows at 0x7f1000bb.
     */
    public static final int vodLoading_double_click=0x7f1000b5;
    public static final int vodLoading_down_tip=0x7f1000b6;
    public static final int vodLoading_heng=0x7f1000b7;
    public static final int vodLoading_left_right=0x7f1000b8;
    public static final int vodLoading_menu_tip=0x7f1000b9;
    public static final int vodLoading_up_tip=0x7f1000ba;
    public static final int vod_chang_tip=0x7f1000bb;
    public static final int vod_chang_tip_format=0x7f1000bc;
    public static final int vod_child=0x7f1000bd;
    public static final int vod_film=0x7f1000be;
    public static final int vod_play_later=0x7f1000bf;
    public static final int vod_smart_selectSource=0x7f1000c0;
    public static final int vod_sport=0x7f1000c1;
    public static final int vod_touch_favriote_target_txt=0x7f1000c2;
    public static final int vod_touch_interact=0x7f1000c3;
    public static final int vod_touch_selectSets=0x7f1000c4;
    public static final int vod_touch_setting=0x7f1000c5;
    public static final int vod_touch_setting_decode=0x7f1000c6;
    public static final int vod_touch_setting_light=0x7f1000c7;
    public static final int vod_touch_setting_plaform=0x7f1000c8;
    public static final int vod_touch_setting_scale=0x7f1000c9;
    public static final int vod_tv=0x7f1000ca;
    public static final int vod_variety=0x7f1000cb;
    /**
     * The voice_ block is consecutive from 0x7f1000cc to 0x7f1000d7. voiceshowtext follows at
     * 0x7f1000d8, the highest string id here, since underscore sorts before lowercase s.
     */
    public static final int voice_cancel=0x7f1000cc;
    public static final int voice_check_network=0x7f1000cd;
    public static final int voice_init_failed=0x7f1000ce;
    public static final int voice_no=0x7f1000cf;
    public static final int voice_no_network=0x7f1000d0;
    public static final int voice_ok=0x7f1000d1;
    public static final int voice_recognising=0x7f1000d2;
    public static final int voice_recording_init=0x7f1000d3;
    public static final int voice_release=0x7f1000d4;
    public static final int voice_too_short=0x7f1000d5;
    public static final int voice_too_short_title=0x7f1000d6;
    public static final int voice_unrecognised=0x7f1000d7;
    public static final int voiceshowtext=0x7f1000d8;
}
