/*
 * Names two raw resource ids, callbg at 0x7f050000 and ring at 0x7f050001.
 */
package com.bravolia.api;

public final class R$raw {
    public static final int callbg = 0x7f050000;
    public static final int ring = 0x7f050001;
}
