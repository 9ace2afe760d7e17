/*
 * Names ten style resource ids from 0x7f0a0000 to 0x7f0a0009; button_once and button_double are
 * declared after anim_pop_dialpad although their values, 6 and 7, are lower than its 8.
 */
package com.bravolia.api;

public final class R$style {
    public static final int AppBaseTheme = 0x7f0a0000;
    public static final int AppTheme = 0x7f0a0001;
    public static final int Theme_UPPay = 0x7f0a0009;
    public static final int anim_pop_dialpad = 0x7f0a0008;
    public static final int animtranslucent = 0x7f0a0003;
    public static final int custom_dialog = 0x7f0a0002;
    public static final int dail_line_v = 0x7f0a0005;
    public static final int dial_key = 0x7f0a0004;
    public static final int button_once = 0x7f0a0006;
    public static final int button_double = 0x7f0a0007;
}
