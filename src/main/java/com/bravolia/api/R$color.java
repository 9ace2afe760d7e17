/*
 * Names thirteen color resource ids that fill 0x7f070000 to 0x7f07000c with no gaps; the numbers
 * do not follow the alphabetical declaration order, and layout_bg takes the lowest.
 */
package com.bravolia.api;

public final class R$color {
    public static final int bg_item_p = 0x7f070008;
    public static final int black = 0x7f070001;
    public static final int gray = 0x7f070005;
    public static final int gray_dark = 0x7f070006;
    public static final int gray_light = 0x7f070007;
    public static final int layout_bg = 0x7f070000;
    public static final int rcom_n = 0x7f070009;
    public static final int rcom_p = 0x7f07000a;
    public static final int red = 0x7f07000b;
    public static final int red_dark = 0x7f07000c;
    public static final int red_y = 0x7f070004;
    public static final int transparent = 0x7f070003;
    public static final int white = 0x7f070002;
}
