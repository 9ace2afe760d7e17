package com.quabevia.data;

/**
 * 通讯录记录
 */
public final class ContactRecord {

    public String number; // 电话
    public String title;
    public String label; // 类型
    public long beginTime; // 开始
    public long endTime; // 结束
    public String note;
    public String tag; // 标签
}
