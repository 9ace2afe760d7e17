/*
 * Names forty-six layout resource ids that run from 0x7f030000 to 0x7f03002d in exactly their
 * declaration order. Because of that, the position of a name in the list gives its offset from
 * activity_about. The activity_, dialog_, include_, item_ and widget_ groups each form an unbroken
 * numeric range.
 */
package com.bravolia.api;

public final class R$layout {
    public static final int activity_about = 0x7f030000;
    public static final int activity_account = 0x7f030001;
    /**
     * The three calling layouts are adjacent, 0x7f030002 to 0x7f030004, so activity_calling + k
     * picks the variant for k from 0 to 2.
     */
    public static final int activity_calling = 0x7f030002;
    public static final int activity_calling2 = 0x7f030003;
    public static final int activity_calling3 = 0x7f030004;
    public static final int activity_dial_set = 0x7f030005;
    public static final int activity_explain = 0x7f030006;
    public static final int activity_explain_detail = 0x7f030007;
    public static final int activity_invite = 0x7f030008;
    public static final int activity_invite_contact = 0x7f030009;
    public static final int activity_loading = 0x7f03000a;
    public static final int activity_login = 0x7f03000b;
    public static final int activity_notice = 0x7f03000c;
    public static final int activity_notice_pop = 0x7f03000d;
    public static final int activity_passwordfind = 0x7f03000e;
    public static final int activity_passwordset = 0x7f03000f;
    public static final int activity_recharge_card = 0x7f030010;
    public static final int activity_recharge_way = 0x7f030011;
    public static final int activity_tab_contact = 0x7f030012;
    public static final int activity_tab_dial = 0x7f030013;
    public static final int activity_tab_main = 0x7f030014;
    public static final int activity_tab_more = 0x7f030015;
    public static final int activity_tab_recharge = 0x7f030016;
    public static final int activity_webview = 0x7f030017;
    /**
     * The five dialog_ layouts take 0x7f030018 to 0x7f03001c, directly after activity_webview.
     */
    public static final int dialog_base = 0x7f030018;
    public static final int dialog_bottom = 0x7f030019;
    public static final int dialog_edittext = 0x7f03001a;
    public static final int dialog_listview = 0x7f03001b;
    public static final int dialog_textview = 0x7f03001c;
    /**
     * The four include_ layouts run 0x7f03001d to 0x7f030020, between the dialog and item groups.
     */
    public static final int include_activity_dialpad = 0x7f03001d;
    public static final int include_activity_title = 0x7f03001e;
    public static final int include_dial_call = 0x7f03001f;
    public static final int include_item_menu = 0x7f030020;
    /**
     * The item_ layouts span 0x7f030021 to 0x7f030028, with the list, notice and recharge entries
     * in alphabetical order.
     */
    public static final int item_list_calllog = 0x7f030021;
    public static final int item_list_contact = 0x7f030022;
    public static final int item_list_filter = 0x7f030023;
    public static final int item_list_invite = 0x7f030024;
    public static final int item_list_textview = 0x7f030025;
    public static final int item_notice_msg = 0x7f030026;
    public static final int item_notice_msg2 = 0x7f030027;
    public static final int item_recharge_meal = 0x7f030028;
    /**
     * The five widget_ layouts close the range at 0x7f030029 to 0x7f03002d, widget_spinner being
     * the highest layout id.
     */
    public static final int widget_callphone = 0x7f030029;
    public static final int widget_clear_edittext = 0x7f03002a;
    public static final int widget_invite_button = 0x7f03002b;
    public static final int widget_progress_h = 0x7f03002c;
    public static final int widget_spinner = 0x7f03002d;
}
