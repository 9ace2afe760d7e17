/*
 * Names thirteen dimension resource ids covering 0x7f080000 to 0x7f08000c; the numbers rise as the
 * text size in the name falls, textsize20 being 0x7f080002 and textsize12 being 0x7f080006, so
 * subtracting ids says nothing about sizes.
 */
package com.bravolia.api;

public final class R$dimen {
    public static final int input_height = 0x7f080001;
    public static final int invitebutton = 0x7f080008;
    public static final int listitem = 0x7f08000b;
    public static final int listitemc = 0x7f08000c;
    public static final int maxadheight = 0x7f080007;
    public static final int tabbar = 0x7f08000a;
    public static final int textsize12 = 0x7f080006;
    public static final int textsize14 = 0x7f080005;
    public static final int textsize16 = 0x7f080004;
    public static final int textsize18 = 0x7f080003;
    public static final int textsize20 = 0x7f080002;
    public static final int title_height = 0x7f080000;
    public static final int titlebar = 0x7f080009;
}
