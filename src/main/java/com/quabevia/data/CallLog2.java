/*
 * Represents one call-log row that groups the calls made with a single number. The constructor
 * stores the summary fields and derives locationKey through PhoneUtil. addEntry appends each
 * individual call as a CallEntry that points back to this row. formatTime and getCountLabel turn
 * the stored time and the number of entries into display text.
 */
package com.quabevia.data;

import com.quabevia.util.PhoneUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 通话记录
 */
public final class CallLog2 {

    // 类型、名称、号码、时间、次数
    private int type;
    private String name;
    private String number;
    private long time;
    private int count;

    /**
     * Holds CallEntry objects appended by addEntry. Its size, not the count field, drives
     * getCountLabel.
     */
    private List entries = new ArrayList(); // CallEntry

    public CallLog2() {
    }

    public CallLog2(int type, String name, String number, long time, int count) {
        this.type = type;
        this.name = name;
        this.number = number;
        this.time = time;
        this.count = count;
        // Field initializers run before this body, so the "" default is replaced here. If neither
        // a mobile prefix nor an area code is found, locationKey ends up null. The no-argument
        // constructor keeps "".
        locationKey = PhoneUtil.getMobilePrefix(number);
        if (locationKey == null) {
            locationKey = PhoneUtil.getAreaCode(number);
        }
    }

    public final String getName() {
        return name;
    }

    public final void addEntry(int callType, int duration, long time) {

        CallEntry entry = new CallEntry(this);
        entry.callType = callType;
        entry.duration = duration;
        entry.time = time;
        entries.add(entry);
    }

    /**
     * Tried as a mobile prefix first, then as an area code.
     */
    public String locationKey = "";

    public final String getNumber() {
        return number;
    }

    public final int getCount() {
        return count;
    }

    // 格式化时间
    public final String formatTime() {

        long millis = time;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int oYear = calendar.get(Calendar.YEAR);
        int oMonth = calendar.get(Calendar.MONTH) + 1;
        int oDay = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar now = Calendar.getInstance();
        int nYear = now.get(Calendar.YEAR);
        int nMonth = now.get(Calendar.MONTH) + 1;
        int nDay = now.get(Calendar.DAY_OF_MONTH);

        // Moving back one day after reading today handles month and year rollover. For example,
        // January 1 becomes December 31 of the previous year.
        now.add(Calendar.DAY_OF_MONTH, -1);

        int pYear = now.get(Calendar.YEAR);
        int pMonth = now.get(Calendar.MONTH) + 1;
        int pDay = now.get(Calendar.DAY_OF_MONTH);

        if (oDay == nDay && oMonth == nMonth && oYear == nYear) {
            // The hour is unpadded and the minute is two-digit, so 9:05 prints as "9:05".
            return String.format("%s:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
        } else {
            if (oDay == pDay && oMonth == pMonth && oYear == pYear) {
                return "昨天";
            } else {
                // Older calls show unpadded month-day, such as "3-7".
                return String.format("%s-%s", oMonth, oDay);
            }
        }
    }

    public final String getCountLabel() {
        // A single entry shows no label, three entries show "(3)", and an empty list shows "(0)".
        if (entries.size() == 1)
            return "";
        else
            return "(" + entries.size() + ")";
    }
}
