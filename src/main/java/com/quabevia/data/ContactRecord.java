package com.quabevia.data;

/**
 * 统计事件记录
 */
public final class ContactRecord {

    public String type; // 类型
    public String title;
    public String result; // 结果
    public long beginTime; // 开始
    public long endTime; // 结束
    public String duration; // 用时
    public String other; // 其他
}
