/*
 * Names two array resource ids; data_item_list holds the lower number, 0x7f060000, although it is
 * declared after card_money.
 */
package com.bravolia.api;

public final class R$array {
    public static final int card_money = 0x7f060001;
    public static final int data_item_list = 0x7f060000;
}
