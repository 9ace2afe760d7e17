/*
 * Names the view ids used to find widgets as int constants, from imageView1 at 0x7f0b0000 up to
 * pb_update at 0x7f0b00bf. The numbers do not follow the alphabetical declaration order. Groups
 * that belong together, such as the dial keys, title parts and dialog parts, sit in nearby slots.
 * Since all the values are compile-time constants, they can serve as case labels when one handler
 * branches on which view raised an event.
 */
package com.bravolia.api;

/**
 * A switch that uses several of these ids as case labels compiles only while their values differ;
 * two names sharing a number would make the labels duplicates.
 */
public final class R$id {
    /**
     * all_contact_list is 0x7f0b002d and alpha follows at 0x7f0b002e, so these two ids are
     * adjacent even though other names come between them alphabetically.
     */
    public static final int all_contact_list = 0x7f0b002d;
    public static final int alpha = 0x7f0b002e;
    /**
     * bt_add is 0x7f0b00a1 and bt_del is 0x7f0b00a2, adjacent and just after bt_dial_contact at
     * 0x7f0b00a0.
     */
    public static final int bt_add = 0x7f0b00a1;
    public static final int bt_charge = 0x7f0b004d;
    public static final int bt_code = 0x7f0b0040;
    public static final int bt_del = 0x7f0b00a2;
    public static final int bt_dial_contact = 0x7f0b00a0;
    public static final int bt_dial_gone = 0x7f0b009e;
    public static final int bt_invite = 0x7f0b002c;
    public static final int bt_login = 0x7f0b0038;
    public static final int bt_ok = 0x7f0b001b;
    public static final int bt_recom_ok = 0x7f0b0031;
    public static final int bt_reset = 0x7f0b0041;
    public static final int bt_return = 0x7f0b00a3;
    public static final int bt_search_del = 0x7f0b0058;
    public static final int bt_set = 0x7f0b0047;
    public static final int btnAddReocm = 0x7f0b002a;
    /**
     * The three btn_ ids are numbered cancel 0x7f0b0084, other 0x7f0b0085 and ok 0x7f0b0086, which
     * differs from their alphabetical order of cancel, ok, other.
     */
    public static final int btn_cancel = 0x7f0b0084;
    public static final int btn_ok = 0x7f0b0086;
    public static final int btn_other = 0x7f0b0085;
    /**
     * The cb_ ids are spread apart, from cb_display at 0x7f0b0017 to cb_contact at 0x7f0b00b4, so
     * they do not form one numeric range that a single bounds check could test.
     */
    public static final int cb_autoring = 0x7f0b0021;
    public static final int cb_contact = 0x7f0b00b4;
    public static final int cb_display = 0x7f0b0017;
    public static final int cb_fast = 0x7f0b0018;
    public static final int cb_media = 0x7f0b001e;
    public static final int cb_showpwd = 0x7f0b0046;
    public static final int cb_viber = 0x7f0b0020;
    public static final int cb_video = 0x7f0b001f;
    /**
     * The four dialog_ view ids run title 0x7f0b0081, content 0x7f0b0082 and bottom 0x7f0b0083,
     * with dialog_msg apart at 0x7f0b0089.
     */
    public static final int dialog_bottom = 0x7f0b0083;
    public static final int dialog_content = 0x7f0b0082;
    public static final int dialog_msg = 0x7f0b0089;
    public static final int dialog_title = 0x7f0b0081;
    /**
     * dialpad is 0x7f0b008d, directly below iv_dial_1 at 0x7f0b008e.
     */
    public static final int dialpad = 0x7f0b008d;
    public static final int et_account = 0x7f0b0072;
    public static final int et_call_num = 0x7f0b008c;
    public static final int et_cardpwd = 0x7f0b004c;
    public static final int et_carnum = 0x7f0b004a;
    public static final int et_clear = 0x7f0b00bc;
    public static final int et_del = 0x7f0b00bd;
    public static final int et_localcode = 0x7f0b001a;
    public static final int et_login_account = 0x7f0b0035;
    public static final int et_login_code = 0x7f0b003f;
    public static final int et_login_phone = 0x7f0b0033;
    public static final int et_login_pwd = 0x7f0b0037;
    public static final int et_npwd = 0x7f0b0043;
    public static final int et_opwd = 0x7f0b0042;
    public static final int et_phone = 0x7f0b0087;
    public static final int et_search = 0x7f0b0057;
    public static final int et_spwd = 0x7f0b0044;
    public static final int ic_cha = 0x7f0b00bb;
    /**
     * imageView1 and imageview1 differ only in letter case; Java treats them as two fields, with
     * the values 0x7f0b0000 and 0x7f0b003e, so picking the wrong case still compiles but names
     * another view.
     */
    public static final int imageView1 = 0x7f0b0000;
    public static final int imageview1 = 0x7f0b003e;
    public static final int iv1 = 0x7f0b0023;
    public static final int iv100 = 0x7f0b0051;
    public static final int iv_ = 0x7f0b00b9;
    public static final int iv_call = 0x7f0b00a5;
    public static final int iv_call_type = 0x7f0b00a6;
    public static final int iv_contact_photo = 0x7f0b00ad;
    /**
     * The digit ids do not run in digit order. iv_dial_1 to iv_dial_9 are 0x7f0b008e to
     * 0x7f0b0096, then iv_dial_set is 0x7f0b0097 and iv_dial_0 is 0x7f0b0098. So iv_dial_1 + (d -
     * 1) works for 1 to 9, but for 0 it gives 0x7f0b008d, which is dialpad.
     */
    public static final int iv_dial_0 = 0x7f0b0098;
    public static final int iv_dial_1 = 0x7f0b008e;
    public static final int iv_dial_2 = 0x7f0b008f;
    public static final int iv_dial_3 = 0x7f0b0090;
    public static final int iv_dial_4 = 0x7f0b0091;
    public static final int iv_dial_5 = 0x7f0b0092;
    public static final int iv_dial_6 = 0x7f0b0093;
    public static final int iv_dial_7 = 0x7f0b0094;
    public static final int iv_dial_8 = 0x7f0b0095;
    public static final int iv_dial_9 = 0x7f0b0096;
    /**
     * iv_dial_del, at 0x7f0b0099, follows iv_dial_0 and sits just below view_title at 0x7f0b009a.
     */
    public static final int iv_dial_del = 0x7f0b0099;
    public static final int iv_dial_set = 0x7f0b0097;
    public static final int iv_photo = 0x7f0b0011;
    public static final int iv_state = 0x7f0b0015;
    /**
     * iv_title, iv_title_left and iv_title_right run 0x7f0b009b to 0x7f0b009d, right after
     * view_title.
     */
    public static final int iv_title = 0x7f0b009b;
    public static final int iv_title_left = 0x7f0b009c;
    public static final int iv_title_right = 0x7f0b009d;
    public static final int ivi = 0x7f0b007a;
    public static final int layout = 0x7f0b005c;
    public static final int li = 0x7f0b008b;
    public static final int lin = 0x7f0b00b8;
    public static final int linCon = 0x7f0b0028;
    public static final int lin_recomall = 0x7f0b002f;
    public static final int lin_showpwd = 0x7f0b0045;
    public static final int llyt_call = 0x7f0b009f;
    public static final int llyt_call_num = 0x7f0b008a;
    public static final int llyt_meal = 0x7f0b007b;
    public static final int llyt_notice = 0x7f0b003a;
    /**
     * The lv_ ids are not adjacent: lv_contact is 0x7f0b005a, lv_filter 0x7f0b005d, lv_calllog
     * 0x7f0b005e and lv_item_list 0x7f0b0088.
     */
    public static final int lv_calllog = 0x7f0b005e;
    public static final int lv_contact = 0x7f0b005a;
    public static final int lv_filter = 0x7f0b005d;
    public static final int lv_item_list = 0x7f0b0088;
    public static final int lyt_prog = 0x7f0b0013;
    public static final int pb_update = 0x7f0b00bf;
    public static final int progress = 0x7f0b0059;
    public static final int progressBar11 = 0x7f0b0080;
    /**
     * realtabcontent, at 0x7f0b005f, comes directly before tabbar at 0x7f0b0060.
     */
    public static final int realtabcontent = 0x7f0b005f;
    public static final int recomNums = 0x7f0b0029;
    public static final int rl100 = 0x7f0b0076;
    public static final int rl_nocite = 0x7f0b003c;
    /**
     * The rlyt_ ids are scattered, from rlyt_chongzi at 0x7f0b0022 to rlyt_item at 0x7f0b00a4,
     * though rlyt_balance through rlyt_exit form a mostly unbroken run from 0x7f0b0065 to
     * 0x7f0b0070.
     */
    public static final int rlyt_about = 0x7f0b006f;
    public static final int rlyt_alipay = 0x7f0b0054;
    public static final int rlyt_balance = 0x7f0b0065;
    public static final int rlyt_belive = 0x7f0b0056;
    public static final int rlyt_chongzi = 0x7f0b0022;
    public static final int rlyt_cmcc = 0x7f0b0052;
    public static final int rlyt_deyx = 0x7f0b0050;
    public static final int rlyt_earn = 0x7f0b007c;
    public static final int rlyt_earn2 = 0x7f0b007d;
    public static final int rlyt_exit = 0x7f0b0070;
    public static final int rlyt_explain = 0x7f0b006c;
    public static final int rlyt_findpwd = 0x7f0b0067;
    public static final int rlyt_help = 0x7f0b0025;
    public static final int rlyt_hotmeal = 0x7f0b0075;
    public static final int rlyt_item = 0x7f0b00a4;
    public static final int rlyt_notice = 0x7f0b006a;
    public static final int rlyt_recommend = 0x7f0b006d;
    public static final int rlyt_setdial = 0x7f0b0069;
    public static final int rlyt_setpwd = 0x7f0b0066;
    public static final int rlyt_switch = 0x7f0b0068;
    public static final int rlyt_unicom = 0x7f0b0053;
    public static final int rlyt_union = 0x7f0b0055;
    public static final int rlyt_upgrade = 0x7f0b006e;
    public static final int rlyt_web = 0x7f0b006b;
    public static final int rlyt_zifei = 0x7f0b0024;
    /**
     * scrollView1, at 0x7f0b0027, sits between tv_content at 0x7f0b0026 and linCon at 0x7f0b0028.
     */
    public static final int scrollView1 = 0x7f0b0027;
    public static final int sp_host = 0x7f0b001d;
    public static final int spinner1 = 0x7f0b0049;
    public static final int tabbar = 0x7f0b0060;
    public static final int textView2 = 0x7f0b004b;
    public static final int titl = 0x7f0b007e;
    public static final int tt = 0x7f0b0071;
    public static final int tty = 0x7f0b0073;
    /**
     * The tv_ ids run from tv_servicer at 0x7f0b0004 to tv_msg at 0x7f0b00be and mix with other
     * prefixes throughout, so a prefix gives no numeric range.
     */
    public static final int tv_account = 0x7f0b0007;
    public static final int tv_alpha = 0x7f0b005b;
    public static final int tv_area = 0x7f0b000f;
    public static final int tv_blance = 0x7f0b0008;
    public static final int tv_call_area = 0x7f0b00aa;
    public static final int tv_call_count = 0x7f0b00a8;
    public static final int tv_call_name = 0x7f0b00a7;
    public static final int tv_call_phone = 0x7f0b00a9;
    public static final int tv_call_time = 0x7f0b00ab;
    public static final int tv_calling = 0x7f0b0010;
    public static final int tv_callphone = 0x7f0b00ba;
    public static final int tv_calltime = 0x7f0b0009;
    public static final int tv_cancel = 0x7f0b0016;
    public static final int tv_cancelc = 0x7f0b003d;
    public static final int tv_cardpro = 0x7f0b004e;
    public static final int tv_contact = 0x7f0b0062;
    public static final int tv_contact_area = 0x7f0b00b1;
    public static final int tv_contact_name = 0x7f0b00ae;
    public static final int tv_contact_phone = 0x7f0b00b0;
    public static final int tv_content = 0x7f0b0026;
    public static final int tv_des = 0x7f0b0079;
    public static final int tv_dial = 0x7f0b0061;
    public static final int tv_efftime = 0x7f0b000b;
    public static final int tv_filter_key = 0x7f0b00af;
    public static final int tv_filter_name = 0x7f0b00b2;
    public static final int tv_filter_phone = 0x7f0b00b3;
    public static final int tv_invitemsg = 0x7f0b002b;
    public static final int tv_jine = 0x7f0b0048;
    public static final int tv_letter = 0x7f0b00ac;
    public static final int tv_meal = 0x7f0b00b7;
    public static final int tv_mo = 0x7f0b0077;
    public static final int tv_money = 0x7f0b0078;
    public static final int tv_more = 0x7f0b0064;
    public static final int tv_msg = 0x7f0b00be;
    public static final int tv_name = 0x7f0b000e;
    public static final int tv_notice_msg = 0x7f0b00b6;
    public static final int tv_notice_null = 0x7f0b003b;
    public static final int tv_notice_title = 0x7f0b00b5;
    public static final int tv_phone = 0x7f0b0006;
    public static final int tv_qq = 0x7f0b0005;
    public static final int tv_rctype = 0x7f0b004f;
    public static final int tv_recharge = 0x7f0b0063;
    public static final int tv_recomall = 0x7f0b0030;
    public static final int tv_server = 0x7f0b0039;
    public static final int tv_servicer = 0x7f0b0004;
    public static final int tv_tips = 0x7f0b0074;
    public static final int tv_title = 0x7f0b0014;
    public static final int tv_validay = 0x7f0b000d;
    public static final int tv_version = 0x7f0b0001;
    public static final int tv_wap = 0x7f0b0003;
    public static final int tv_web = 0x7f0b0002;
    /**
     * tva is 0x7f0b0019, between cb_fast at 0x7f0b0018 and et_localcode at 0x7f0b001a.
     */
    public static final int tva = 0x7f0b0019;
    public static final int tvacc = 0x7f0b0034;
    public static final int tvlogin = 0x7f0b0032;
    public static final int tvpwd = 0x7f0b0036;
    public static final int tvss = 0x7f0b001c;
    /**
     * txt_Location_Info, at 0x7f0b0012, is the only id here that mixes capitals with underscores,
     * and any lookup must use this exact case.
     */
    public static final int txt_Location_Info = 0x7f0b0012;
    public static final int v_blance = 0x7f0b000a;
    public static final int v_efftime = 0x7f0b000c;
    public static final int view_title = 0x7f0b009a;
    /**
     * webView1, at 0x7f0b007f, is the last declaration; the highest id is pb_update at 0x7f0b00bf.
     */
    public static final int webView1 = 0x7f0b007f;
}
