/*
 * Wraps one contact number and classifies it through PhoneUtil as mobile (1), landline (2) or
 * other (0). The constructor sets the type and prefix. getFormattedNumber builds and caches a
 * space-separated display form. highlight maps a hit's position in the raw number onto that
 * display form by counting the spaces inserted before it.
 */
package com.quabevia.data;

import android.text.TextUtils;
import android.util.Log;

import com.quabevia.util.PhoneUtil;

/**
 * 电话号码
 */
public final class PhoneNumber {

    /**
     * Indexed by the constructor's type argument, so that argument must be between 0 and 23.
     */
    private static final String[] typeLabels = new String[] {

            "自定义", "住宅", "手机", "工作", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""

    };

    private String number; // 号码
    private String formatted;
    private String typeLabel;

    public String prefix = "";
    public int type = 0; // 号码类型: 0=其他,1=手机,2=固话

    // constructor
    public PhoneNumber(String phoneNumber, int type) {
        number = phoneNumber;

        // mobile type
        if (!TextUtils.isEmpty(number)) {

            String mobileNum = PhoneUtil.toMobileNumber(number);
            if (mobileNum != null) { // 手机号码
                // prefix is taken from the raw number, not from the value toMobileNumber returned.
                prefix = number.substring(0, 7);
                this.type = 1;
            } else {
                // Only 11- or 12-character numbers are checked for an area code. Any other length
                // stays type 0 with an empty prefix.
                if (number.length() == 11 || number.length() == 12) { // 固话号码
                    prefix = PhoneUtil.getAreaCode(number);
                    if (prefix == null)
                        this.type = 0;
                    else
                        this.type = 2;
                }
            }
        }

        // Left null so that getFormattedNumber builds and caches the display form on first use.
        formatted = null;
        // type
        this.typeLabel = typeLabels[type];
    }

    public final String getNumber() {
        return number;
    }

    // 高亮显示
    public final String highlight(String highlightText) {

        String ret = highlightText;

        try {
            if (ret != null) {

                int iStart = number.indexOf(highlightText);
                int iEnd = iStart + highlightText.length();

                if ((this.type == 1)) {
                    // 手机
                    if ((iEnd > 7)) {
                        // The mobile form "138 1234 5678" adds spaces after raw positions 3 and 7.
                        // For example, "12345" in "13812345678" gives start 3 and end 8, which
                        // shift to 4 and 10 and select "1234 5".
                        iEnd += 2;
                    } else if (iEnd > 3) {
                        iEnd += 1;
                    }
                    if ((iStart >= 7)) {
                        iStart += 2;
                    } else if (iStart >= 3) {
                        iStart += 1;
                    }

                } else if ((this.type == 2)) {
                    // 固话
                    int areaCodeLength = 3;
                    // The area code is three digits when the second digit is '0' to '2', otherwise
                    // four. This rule must match getFormattedNumber.
                    if (number.charAt(1) > '2') {
                        areaCodeLength = 4;
                    }
                    if (iStart >= areaCodeLength) {
                        iStart += 1;
                    }

                    if (iEnd >= areaCodeLength) {
                        iEnd += 1;
                    }
                }
                ret = getFormattedNumber().substring(iStart, iEnd);
            }
        } catch (Exception ex) {
            // On any exception, the original highlightText is returned unchanged. For example,
            // text not present in the number makes indexOf return -1, which substring rejects.
            Log.e("PhoneData", "getHighlightSearchPhone error:" + ex.toString());
        }
        return ret;
    }

    public final int getType() {
        return type;
    }

    // 格式化手机号码
    public final String getFormattedNumber() {

        if (formatted == null) {
            if (type == 1) {
                // Assumes an 11-digit mobile number laid out as 3, 4 and 4 digits.
                formatted = String.format("%s %s %s", number.substring(0, 3),
                        number.substring(3, 7), number.subSequence(7, 11));
            } else if (type == 2) {

                int areaCodeLength = 3;
                if (number.charAt(1) > '2') {
                    areaCodeLength = 4;
                }
                formatted = String.format("%s %s", number.substring(0, areaCodeLength),
                        number.substring(areaCodeLength));
            } else
                formatted = number;
        }
        return formatted;
    }
}
