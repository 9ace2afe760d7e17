/*
 * Names seventy-six string resource ids that fill 0x7f090000 to 0x7f09004b. The numbers follow an
 * order of their own rather than the alphabetical declaration order: app_channel is the lowest and
 * confirm_install the highest.
 */
package com.bravolia.api;

public final class R$string {
    /**
     * Cancel and Ensure start with capitals and are separate from com_cancel and com_ok, holding
     * 0x7f090049 and 0x7f090048 against 0x7f090003 and 0x7f090002.
     */
    public static final int Cancel = 0x7f090049;
    public static final int Ensure = 0x7f090048;
    public static final int about_c = 0x7f090012;
    public static final int about_phone = 0x7f090010;
    public static final int about_qq = 0x7f090011;
    public static final int about_title = 0x7f09000c;
    public static final int about_version = 0x7f09000d;
    public static final int about_wap = 0x7f09000f;
    public static final int about_web = 0x7f09000e;
    public static final int account_title = 0x7f090013;
    /**
     * app_channel and app_name take the two lowest string ids, 0x7f090000 and 0x7f090001.
     */
    public static final int app_channel = 0x7f090000;
    public static final int app_name = 0x7f090001;
    public static final int card_cmcc = 0x7f090023;
    public static final int card_deyx = 0x7f090022;
    public static final int card_unicom = 0x7f090024;
    public static final int charge_cardinput = 0x7f090040;
    public static final int charge_cardpro = 0x7f090043;
    public static final int charge_decardpro = 0x7f090044;
    public static final int charge_pro = 0x7f090042;
    public static final int charge_pwdinput = 0x7f090041;
    /**
     * The three com_ ids are numbered ok 0x7f090002, cancel 0x7f090003 and repet 0x7f090004, so
     * the order differs from their names.
     */
    public static final int com_cancel = 0x7f090003;
    public static final int com_ok = 0x7f090002;
    public static final int com_repet = 0x7f090004;
    /**
     * confirm_install_hint is 0x7f09004a, one below confirm_install at 0x7f09004b, which is the
     * highest string id.
     */
    public static final int confirm_install = 0x7f09004b;
    public static final int confirm_install_hint = 0x7f09004a;
    public static final int contact_title = 0x7f09001b;
    public static final int dial_set = 0x7f090045;
    public static final int dial_title = 0x7f09001a;
    public static final int explain_chongzi = 0x7f09003b;
    public static final int explain_help = 0x7f09003d;
    public static final int explain_title = 0x7f09003a;
    public static final int explain_zifei = 0x7f09003c;
    public static final int forgetpwd = 0x7f090039;
    public static final int login_account = 0x7f09002a;
    public static final int login_account_pro = 0x7f090035;
    public static final int login_btforgetpwd = 0x7f09002d;
    public static final int login_code = 0x7f090031;
    public static final int login_codepro = 0x7f090038;
    public static final int login_codetv = 0x7f090030;
    public static final int login_forgetpwd = 0x7f09002c;
    public static final int login_login = 0x7f09002f;
    public static final int login_login2 = 0x7f090032;
    public static final int login_phone = 0x7f090029;
    public static final int login_phone_pro = 0x7f090034;
    public static final int login_pro = 0x7f090033;
    public static final int login_pwd = 0x7f09002b;
    public static final int login_pwd_pro = 0x7f090036;
    public static final int login_pwd_pro1 = 0x7f090037;
    public static final int login_title = 0x7f090028;
    public static final int more_title = 0x7f090025;
    public static final int msgnull = 0x7f090015;
    public static final int name = 0x7f090046;
    /**
     * The net_ ids run request 0x7f090006, test 0x7f090007, pull 0x7f090008, error 0x7f090009 and
     * set 0x7f09000a, a numeric order unlike their alphabetical one.
     */
    public static final int net_error = 0x7f090009;
    public static final int net_pull = 0x7f090008;
    public static final int net_request = 0x7f090006;
    public static final int net_set = 0x7f09000a;
    public static final int net_test = 0x7f090007;
    public static final int notice_title = 0x7f090016;
    public static final int password_reset = 0x7f09002e;
    public static final int phone = 0x7f090047;
    public static final int pwdfind_title = 0x7f090019;
    public static final int pwdset_rule = 0x7f090018;
    public static final int pwdset_title = 0x7f090017;
    /**
     * The rech_ ids are numbered 100, 50, 30, then 50t, from 0x7f09001e to 0x7f090021, so a larger
     * number in the name does not mean a larger id.
     */
    public static final int rech_100 = 0x7f09001e;
    public static final int rech_30 = 0x7f090020;
    public static final int rech_50 = 0x7f09001f;
    public static final int rech_50t = 0x7f090021;
    public static final int recharge_alipay = 0x7f090026;
    public static final int recharge_title = 0x7f09001c;
    public static final int recharge_way_title = 0x7f09001d;
    public static final int server = 0x7f090027;
    public static final int set_invite = 0x7f09003e;
    public static final int set_title = 0x7f09003f;
    public static final int sms_spread_text = 0x7f090014;
    public static final int web_title = 0x7f09000b;
    /**
     * wxts is 0x7f090005, between com_repet and net_request.
     */
    public static final int wxts = 0x7f090005;
}
