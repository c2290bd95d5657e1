/*
 * Maps drawable names to fixed int ids that share the 0x7f03 high half, so code can refer to an
 * image by constant instead of by name. The 43 values run without a gap from 0x7f030000 to
 * 0x7f03002a in the ASCII order of the names. None of them equals an id in the layout or string
 * classes, whose second byte differs.
 */
package com.brivelia.player;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it;
 * a changed value takes effect there only after those classes are compiled again.
 */
public final class DrawableIds {
    public static final int bg_xuan=0x7f030000;
    /**
     * The eight loading frames are consecutive, so frame n is db_loding_1 + (n - 1); for frame 5
     * that is 0x7f030001 + 4 = 0x7f030005.
     */
    public static final int db_loding_1=0x7f030001;
    public static final int db_loding_2=0x7f030002;
    public static final int db_loding_3=0x7f030003;
    public static final int db_loding_4=0x7f030004;
    public static final int db_loding_5=0x7f030005;
    public static final int db_loding_6=0x7f030006;
    public static final int db_loding_7=0x7f030007;
    public static final int db_loding_8=0x7f030008;
    public static final int douban_ic_1=0x7f030009;
    public static final int douban_ic_2=0x7f03000a;
    public static final int ic_launcher=0x7f03000b;
    public static final int ic_menu_fankui=0x7f03000c;
    public static final int ic_menu_focus=0x7f03000d;
    public static final int ic_menu_focus2=0x7f03000e;
    public static final int ic_menu_huazhi=0x7f03000f;
    public static final int ic_menu_jiema=0x7f030010;
    public static final int ic_menu_kuaiman=0x7f030011;
    public static final int ic_menu_pitch=0x7f030012;
    public static final int ic_menu_pitch2=0x7f030013;
    public static final int ic_menu_scale=0x7f030014;
    public static final int ic_menu_shouchang=0x7f030015;
    public static final int ic_menu_sound=0x7f030016;
    public static final int ic_menu_tanmu=0x7f030017;
    public static final int ic_menu_yuan=0x7f030018;
    public static final int ic_menu_ziti=0x7f030019;
    public static final int ic_play_notplay=0x7f03001a;
    public static final int ic_play_playing=0x7f03001b;
    public static final int ic_vol_vernier=0x7f03001c;
    public static final int ic_volume=0x7f03001d;
    public static final int ic_xu_piay=0x7f03001e;
    public static final int interact_focus=0x7f03001f;
    public static final int interact_option_duanpin=0x7f030020;
    public static final int interact_option_huaxu=0x7f030021;
    public static final int interact_option_jishu=0x7f030022;
    public static final int interact_option_juzhao=0x7f030023;
    public static final int interact_option_like=0x7f030024;
    public static final int interact_option_remind=0x7f030025;
    public static final int interact_option_yanyuan=0x7f030026;
    public static final int lo_bg1=0x7f030027;
    public static final int lo_fold=0x7f030028;
    public static final int lo_run1=0x7f030029;
    public static final int lo_run2=0x7f03002a;
}
