/*
 * One individual call inside a CallLog2 row, linked back to its owner row.
 */
package com.quabevia.data;

/**
 * 通话记录
 */
public final class CallEntry {
    public int callType; // 呼叫类型
    public long time; // 呼叫时间
    public int duration; // 持续时间

    final CallLog2 owner;

    public CallEntry(CallLog2 callLog) {
        owner = callLog;
    }
}
