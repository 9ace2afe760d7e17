/*
 * Names fourteen animation resource ids as int constants, numbered 0x7f040000 through 0x7f04000d
 * in the same order as the declarations, so each name maps to exactly one number.
 */
package com.bravolia.api;

/**
 * Every field is a static final int with a constant initializer, so javac copies the number into
 * any class that reads it; such a class keeps the old number until it is recompiled.
 */
public final class R$anim {
    public static final int ads_hidden = 0x7f040000;
    public static final int fling_in_left2right = 0x7f040001;
    public static final int fling_in_right2left = 0x7f040002;
    public static final int fling_in_up2down = 0x7f040003;
    public static final int fling_out_down2up = 0x7f040004;
    public static final int fling_out_left2right = 0x7f040005;
    public static final int fling_out_right2left = 0x7f040006;
    public static final int keypad_hidden = 0x7f040007;
    public static final int keypad_show = 0x7f040008;
    public static final int roate_loading = 0x7f040009;
    public static final int translucent_downout = 0x7f04000a;
    public static final int translucent_enter = 0x7f04000b;
    public static final int translucent_exit = 0x7f04000c;
    public static final int translucent_upin = 0x7f04000d;
}
