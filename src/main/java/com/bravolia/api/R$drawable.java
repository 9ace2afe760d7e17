/*
 * Names the drawable resource ids as int constants, from alipayinfo at 0x7f020000 up to item_bg at
 * 0x7f0200d1. Most values rise with the alphabetical order of the names, and related names sit in
 * adjacent slots. Because of that, a numeric step between two ids only matches a step between two
 * names while the numbers stay exactly as written.
 */
package com.bravolia.api;

/**
 * Holds only constants and is never instantiated in the shown code; fields are reached statically,
 * for example R$drawable.icon, which yields 0x7f020090.
 */
public final class R$drawable {
    /**
     * This is the lowest drawable id in the class, so a range check starting at 0x7f020000 begins
     * here.
     */
    public static final int alipayinfo = 0x7f020000;
    public static final int bg_alpha = 0x7f020001;
    public static final int bg_border = 0x7f020002;
    public static final int bg_border_gray = 0x7f020003;
    public static final int bg_border_h = 0x7f020004;
    public static final int bg_callpro = 0x7f020005;
    public static final int bg_dial_number = 0x7f020006;
    public static final int bg_dialog = 0x7f020007;
    /**
     * Each bg_ pair ending in _n and _p takes two adjacent numbers with _p one higher: bg_down_n
     * is 0x7f020008 and bg_down_p is 0x7f020009.
     */
    public static final int bg_down_n = 0x7f020008;
    public static final int bg_down_p = 0x7f020009;
    public static final int bg_gray_n = 0x7f02000a;
    public static final int bg_gray_p = 0x7f02000b;
    public static final int bg_input_h = 0x7f02000c;
    public static final int bg_input_n = 0x7f02000d;
    public static final int bg_item_menu = 0x7f02000e;
    public static final int bg_notice = 0x7f02000f;
    public static final int bg_noticea = 0x7f020010;
    public static final int bg_noticene = 0x7f020011;
    public static final int bg_search = 0x7f020012;
    public static final int bg_selected_down_pre = 0x7f020013;
    public static final int bg_selected_mid_pre = 0x7f020014;
    public static final int bg_selected_up_pre = 0x7f020015;
    public static final int bg_spinner_n = 0x7f020016;
    public static final int bg_spinner_p = 0x7f020017;
    public static final int bg_tab_bar = 0x7f020018;
    public static final int bg_tab_bar_s = 0x7f020019;
    public static final int bg_title_h = 0x7f02001a;
    public static final int bg_title_p = 0x7f02001b;
    public static final int bg_welcome = 0x7f02001c;
    public static final int border_bg = 0x7f02001d;
    public static final int border_bg_p = 0x7f02001e;
    public static final int border_input_bg_h = 0x7f02001f;
    public static final int border_input_bg_n = 0x7f020020;
    /**
     * The three bt_add names run 0x7f020021, 0x7f020022, 0x7f020023, and bt_addc follows at
     * 0x7f020024, so the bare name comes before its suffixed forms.
     */
    public static final int bt_add = 0x7f020021;
    public static final int bt_add_n = 0x7f020022;
    public static final int bt_add_p = 0x7f020023;
    public static final int bt_addc = 0x7f020024;
    public static final int bt_bg_code = 0x7f020025;
    public static final int bt_bg_login_n = 0x7f020026;
    public static final int bt_bg_login_p = 0x7f020027;
    public static final int bt_bg_loginc_n = 0x7f020028;
    public static final int bt_bg_loginc_p = 0x7f020029;
    public static final int bt_call_n = 0x7f02002a;
    public static final int bt_call_p = 0x7f02002b;
    public static final int bt_del_n = 0x7f02002c;
    public static final int bt_del_p = 0x7f02002d;
    public static final int bt_invite_n = 0x7f02002e;
    public static final int bt_invite_p = 0x7f02002f;
    /**
     * The digit-key ids run from bt_key_0_n at 0x7f020030 to bt_key_9_p at 0x7f020043 in digit
     * order, two per digit. For digit d, the _n id equals 0x7f020030 + 2*d; for digit 7 that gives
     * 0x7f02003e, which is bt_key_7_n.
     */
    public static final int bt_key_0_n = 0x7f020030;
    public static final int bt_key_0_p = 0x7f020031;
    public static final int bt_key_1_n = 0x7f020032;
    public static final int bt_key_1_p = 0x7f020033;
    public static final int bt_key_2_n = 0x7f020034;
    public static final int bt_key_2_p = 0x7f020035;
    public static final int bt_key_3_n = 0x7f020036;
    public static final int bt_key_3_p = 0x7f020037;
    public static final int bt_key_4_n = 0x7f020038;
    public static final int bt_key_4_p = 0x7f020039;
    public static final int bt_key_5_n = 0x7f02003a;
    public static final int bt_key_5_p = 0x7f02003b;
    public static final int bt_key_6_n = 0x7f02003c;
    public static final int bt_key_6_p = 0x7f02003d;
    public static final int bt_key_7_n = 0x7f02003e;
    public static final int bt_key_7_p = 0x7f02003f;
    public static final int bt_key_8_n = 0x7f020040;
    public static final int bt_key_8_p = 0x7f020041;
    public static final int bt_key_9_n = 0x7f020042;
    public static final int bt_key_9_p = 0x7f020043;
    /**
     * The call, del and set key pairs continue straight after bt_key_9_p, from 0x7f020044 to
     * 0x7f020049, so the 2*d formula above would wrongly land on them for d of 10 to 12.
     */
    public static final int bt_key_call_n = 0x7f020044;
    public static final int bt_key_call_p = 0x7f020045;
    public static final int bt_key_del_n = 0x7f020046;
    public static final int bt_key_del_p = 0x7f020047;
    public static final int bt_key_set_n = 0x7f020048;
    public static final int bt_key_set_p = 0x7f020049;
    public static final int bt_notice_n = 0x7f02004a;
    public static final int bt_notice_p = 0x7f02004b;
    public static final int bt_return = 0x7f02004c;
    public static final int bt_return_p = 0x7f02004d;
    public static final int bt_search_del_n = 0x7f02004e;
    public static final int bt_search_del_p = 0x7f02004f;
    /**
     * The two call_laoding frames are adjacent, 0x7f020050 and 0x7f020051; they are spelled this
     * way, and any code naming them must use the same spelling.
     */
    public static final int call_laoding_01 = 0x7f020050;
    public static final int call_laoding_02 = 0x7f020051;
    public static final int cha = 0x7f020052;
    public static final int charge_recommend = 0x7f020053;
    /**
     * check_off is 0x7f020054 and check_on is 0x7f020055, the same off-then-on order used by
     * switch_off and switch_on further down.
     */
    public static final int check_off = 0x7f020054;
    public static final int check_on = 0x7f020055;
    public static final int di_dial_v = 0x7f020056;
    public static final int di_list = 0x7f020057;
    public static final int di_list_v = 0x7f020058;
    public static final int di_tab_line = 0x7f020059;
    public static final int di_title_left = 0x7f02005a;
    public static final int di_title_right = 0x7f02005b;
    /**
     * This pair breaks the usual pattern: dial_n is 0x7f0200d0 while dial_p is 0x7f0200cf, so here
     * the _p id is one lower, not one higher. Code that derives one id from the other by adding
     * one gets item_bg, not dial_p.
     */
    public static final int dial_n = 0x7f0200d0;
    public static final int dial_p = 0x7f0200cf;
    public static final int findbackpwd = 0x7f02005c;
    public static final int ic_account = 0x7f02005d;
    public static final int ic_alipay = 0x7f02005e;
    public static final int ic_arrow_profile = 0x7f02005f;
    public static final int ic_back = 0x7f020060;
    /**
     * ic_call0 through ic_call3 run 0x7f020061 to 0x7f020064, so ic_call0 + n reaches ic_callN
     * only for n from 0 to 3; n of 4 lands on ic_call_in.
     */
    public static final int ic_call0 = 0x7f020061;
    public static final int ic_call1 = 0x7f020062;
    public static final int ic_call2 = 0x7f020063;
    public static final int ic_call3 = 0x7f020064;
    /**
     * The three ic_call_ ids for in, mis and out are adjacent, 0x7f020065 to 0x7f020067, directly
     * after ic_call3.
     */
    public static final int ic_call_in = 0x7f020065;
    public static final int ic_call_mis = 0x7f020066;
    public static final int ic_call_out = 0x7f020067;
    public static final int ic_code = 0x7f020068;
    public static final int ic_contact_add = 0x7f020069;
    public static final int ic_dial = 0x7f02006a;
    public static final int ic_dial_p = 0x7f02006b;
    public static final int ic_dialc = 0x7f02006c;
    public static final int ic_explain = 0x7f02006d;
    public static final int ic_head_default = 0x7f02006e;
    public static final int ic_launcher_phone = 0x7f02006f;
    public static final int ic_logo_dialog = 0x7f020070;
    public static final int ic_new = 0x7f020071;
    public static final int ic_notice = 0x7f020072;
    public static final int ic_phone = 0x7f020073;
    public static final int ic_pwd = 0x7f020074;
    public static final int ic_qhsz = 0x7f020075;
    public static final int ic_recom = 0x7f020076;
    public static final int ic_return = 0x7f020077;
    public static final int ic_search = 0x7f020078;
    public static final int ic_set_rechexplain = 0x7f020079;
    public static final int ic_set_wenti = 0x7f02007a;
    /**
     * Each tab icon comes as three adjacent ids, bare, _n and _p; for the contact tab these are
     * 0x7f02007b, 0x7f02007c and 0x7f02007d.
     */
    public static final int ic_tab_contact = 0x7f02007b;
    public static final int ic_tab_contact_n = 0x7f02007c;
    public static final int ic_tab_contact_p = 0x7f02007d;
    /**
     * The dial tab has six ids, from 0x7f02007e to 0x7f020083, and they do not follow the bare,
     * _n, _p pattern of the other tabs, so no single offset from ic_tab_dial_call picks a state.
     */
    public static final int ic_tab_dial_call = 0x7f02007e;
    public static final int ic_tab_dial_down = 0x7f02007f;
    public static final int ic_tab_dial_n = 0x7f020080;
    public static final int ic_tab_dial_p_down = 0x7f020081;
    public static final int ic_tab_dial_p_up = 0x7f020082;
    public static final int ic_tab_dial_up = 0x7f020083;
    public static final int ic_tab_more = 0x7f020084;
    public static final int ic_tab_more_n = 0x7f020085;
    public static final int ic_tab_more_p = 0x7f020086;
    public static final int ic_tab_recharge = 0x7f020087;
    public static final int ic_tab_recharge_n = 0x7f020088;
    public static final int ic_tab_recharge_p = 0x7f020089;
    public static final int ic_uniocom = 0x7f02008a;
    public static final int ic_unipay = 0x7f02008b;
    public static final int ic_visa = 0x7f02008c;
    public static final int ic_yidong = 0x7f02008d;
    public static final int ic_yixin = 0x7f02008e;
    public static final int ic_zifei = 0x7f02008f;
    public static final int icon = 0x7f020090;
    /**
     * item_bg holds the highest drawable id, 0x7f0200d1, although it is declared in the middle of
     * the alphabetical list.
     */
    public static final int item_bg = 0x7f0200d1;
    public static final int modifypwd = 0x7f020091;
    public static final int progreessbarloading = 0x7f020092;
    public static final int progress_round = 0x7f020093;
    public static final int recharge_lv = 0x7f020094;
    public static final int recharge_mealo = 0x7f020095;
    public static final int recharge_mealone = 0x7f020096;
    public static final int rule_bg = 0x7f020097;
    public static final int rule_bg_pre = 0x7f020098;
    public static final int rule_selector = 0x7f020099;
    public static final int set_search_no = 0x7f02009a;
    public static final int setting_icon_tcdl = 0x7f02009b;
    public static final int setting_icon_yqlj = 0x7f02009c;
    /**
     * The sl_ block starts at 0x7f02009d and keeps alphabetical order up to sl_tab_recharge at
     * 0x7f0200ca.
     */
    public static final int sl_bg_callr = 0x7f02009d;
    public static final int sl_bg_down = 0x7f02009e;
    public static final int sl_bg_gray = 0x7f02009f;
    public static final int sl_bg_input = 0x7f0200a0;
    public static final int sl_bg_item = 0x7f0200a1;
    public static final int sl_bg_mid = 0x7f0200a2;
    public static final int sl_bg_recmc = 0x7f0200a3;
    public static final int sl_bg_round = 0x7f0200a4;
    public static final int sl_bg_title = 0x7f0200a5;
    public static final int sl_bg_up = 0x7f0200a6;
    public static final int sl_bg_yellow = 0x7f0200a7;
    public static final int sl_border_bg = 0x7f0200a8;
    public static final int sl_bt_add = 0x7f0200a9;
    public static final int sl_bt_del = 0x7f0200aa;
    public static final int sl_bt_invite = 0x7f0200ab;
    public static final int sl_bt_loginc = 0x7f0200ac;
    public static final int sl_bt_notice = 0x7f0200ad;
    public static final int sl_bt_return = 0x7f0200ae;
    public static final int sl_call_list = 0x7f0200af;
    public static final int sl_call_listc = 0x7f0200b0;
    /**
     * sl_cb_switch and sl_checkbox are separate ids, 0x7f0200b1 and 0x7f0200b2, and passing one
     * where the other is meant still compiles, since both are plain ints.
     */
    public static final int sl_cb_switch = 0x7f0200b1;
    public static final int sl_checkbox = 0x7f0200b2;
    public static final int sl_color_b_w = 0x7f0200b3;
    public static final int sl_color_g_w = 0x7f0200b4;
    /**
     * sl_dial_0 through sl_dial_9 are consecutive, 0x7f0200b5 to 0x7f0200be, so sl_dial_0 + d
     * gives the id for digit d; for 5 that is 0x7f0200ba, which is sl_dial_5.
     */
    public static final int sl_dial_0 = 0x7f0200b5;
    public static final int sl_dial_1 = 0x7f0200b6;
    public static final int sl_dial_2 = 0x7f0200b7;
    public static final int sl_dial_3 = 0x7f0200b8;
    public static final int sl_dial_4 = 0x7f0200b9;
    public static final int sl_dial_5 = 0x7f0200ba;
    public static final int sl_dial_6 = 0x7f0200bb;
    public static final int sl_dial_7 = 0x7f0200bc;
    public static final int sl_dial_8 = 0x7f0200bd;
    public static final int sl_dial_9 = 0x7f0200be;
    /**
     * The call, del, pound and star dial ids follow at 0x7f0200bf to 0x7f0200c2, so sl_dial_0 + 10
     * is sl_dial_call, not an eleventh digit.
     */
    public static final int sl_dial_call = 0x7f0200bf;
    public static final int sl_dial_del = 0x7f0200c0;
    public static final int sl_dial_pound = 0x7f0200c1;
    public static final int sl_dial_star = 0x7f0200c2;
    public static final int sl_search_del = 0x7f0200c3;
    public static final int sl_spinner = 0x7f0200c4;
    public static final int sl_spinner_host = 0x7f0200c5;
    /**
     * The four sl_tab ids sit at 0x7f0200c6 to 0x7f0200ca, with the two dial entries, gone and
     * show, between contact and more.
     */
    public static final int sl_tab_contact = 0x7f0200c6;
    public static final int sl_tab_dial_gone = 0x7f0200c7;
    public static final int sl_tab_dial_show = 0x7f0200c8;
    public static final int sl_tab_more = 0x7f0200c9;
    public static final int sl_tab_recharge = 0x7f0200ca;
    public static final int st_cxye = 0x7f0200cb;
    /**
     * switch_off is 0x7f0200cc and switch_on is 0x7f0200cd, adjacent as with check_off and
     * check_on.
     */
    public static final int switch_off = 0x7f0200cc;
    public static final int switch_on = 0x7f0200cd;
    /**
     * toast_bg_black, at 0x7f0200ce, is the last declaration but not the highest id; dial_p,
     * dial_n and item_bg sit above it.
     */
    public static final int toast_bg_black = 0x7f0200ce;
}
