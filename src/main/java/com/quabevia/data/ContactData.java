/*
 * Represents a contact list entry used for search, holding a name, pinyin spellings and a list of
 * PhoneNumber objects. match runs the given patterns over the name, the short spelling or pinyin,
 * and each phone number. It resets and refills the nameMatch, pinyinMatch, shortSpellMatch and
 * listPhoneMatch fields to describe what was hit. It also records the first matching phone, which
 * getMatchedPhone then returns in preference to the first phone.
 */
package com.quabevia.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    // 索引
    private int index;

    public final void setIndex(int index) {
        this.index = index;
    }

    // 选中
    public boolean checked;

    // 分组
    private String group;

    private PhoneNumber firstPhone;
    private PhoneNumber matchedPhone;

    /**
     * 搜索关键字
     */
    private String searchKey = "";

    public final String getSearchKey() {
        return searchKey;
    }

    public final void setSearchKey(String key) {
        searchKey = key;
    }

    /**
     * Holds PhoneNumber objects in insertion order. Index 0 is what getFirstPhone caches.
     */
    private List phones = new ArrayList(); // PhoneNumber

    public String shortSpell = "";

    // 拼音名称
    public String pinyinName = "";

    // 索引字母
    public String name;

    // 排序
    public int position = 0;

    // 搜索的姓名
    public String nameMatch = "";
    // 搜索的电话
    public String listPhoneMatch = "";
    // 原始电话
    public String listPhone = "";
    // 拼音匹配
    public String pinyinMatch = "";
    // 简拼匹配
    public String shortSpellMatch = "";

    // 添加电话号码
    public final void addPhone(PhoneNumber number) {
        phones.add(number);
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    // 设置简拼（每个字的首字母）
    public final void setShortSpell(String spell) {
        shortSpell = spell;
    }



    public final String getGroup() {
        return group;
    }

    // 设置分组
    public final void setGroup(String group) {
        this.group = group;
    }

    // 拼音名称
    public final void setPinyinName(String name) {
        if (!name.equals(searchKey)) {
            this.pinyinName = name;
        }
    }

    // 匹配搜索关键字
    public final boolean match(Pattern namePattern, Pattern pinyinPattern) {
        boolean ret = false;

        try {
            // Clearing this first means a failed search makes getMatchedPhone fall back to the
            // first phone.
            matchedPhone = null;

            // searchKey and pinyinName are upper-cased before matching, so patterns should be
            // upper case. shortSpell is matched exactly as stored.
            String nameStr = searchKey.toUpperCase();
            String pinyinStr = pinyinName.toUpperCase();

            Matcher nameMatcher = namePattern.matcher(nameStr);
            Matcher pinyinMatcher = pinyinPattern.matcher(pinyinStr);
            Matcher shortSpellMatcher = namePattern.matcher(shortSpell);

            nameMatch = "";
            pinyinMatch = "";
            shortSpellMatch = "";
            listPhoneMatch = "";

            if (nameMatcher.find()) {
                nameMatch = nameMatcher.group();
                // When upper-casing changed the text so the hit no longer appears in searchKey,
                // the hit is lower-cased. For example, searchKey "abc" with a hit of "AB" gives
                // "ab".
                if (!searchKey.contains(nameMatch)) {
                    nameMatch = nameMatch.toLowerCase();
                }
                ret = true;
            }

            // The short spelling takes precedence, and pinyin is tried only when it fails, so at
            // most one of shortSpellMatch and pinyinMatch is set.
            if (shortSpellMatcher.find()) {
                shortSpellMatch = shortSpellMatcher.group();
                ret = true;
            } else if (pinyinMatcher.find()) {
                String match = pinyinMatcher.group();
                // This takes the first match.length() characters of pinyinName in their original
                // case, wherever the hit lay. For example, a hit "ZHANG" on "zhangsan" gives
                // "zhang".
                pinyinMatch = pinyinName.substring(0, match.length());
                ret = true;
            }

            // Phones are tested with namePattern, and the loop stops at the first hit, so
            // listPhone and matchedPhone describe only that phone.
            for (Iterator it = phones.iterator(); it.hasNext();) {
                PhoneNumber phone = (PhoneNumber) it.next();
                Matcher pm = namePattern.matcher(phone.getNumber());
                if (pm.find()) {
                    listPhoneMatch = pm.group();
                    listPhone = phone.getNumber();
                    matchedPhone = phone;
                    ret = true;
                    break;
                }
            }
        } catch (Exception ex) {
            // Any exception is printed, and the result computed so far is still returned.
            ex.printStackTrace();
        }
        return ret;
    }

    public final List getPhones() {
        return phones;
    }

    public final PhoneNumber getMatchedPhone() {
        if (matchedPhone != null) {
            return matchedPhone;
        }
        return getFirstPhone();
    }

    public final PhoneNumber getFirstPhone() {
        if (!phones.isEmpty()) {
            // Caching is stable because addPhone only appends, so index 0 never changes once set.
            // An empty list yields null.
            if (this.firstPhone == null) {
                firstPhone = ((PhoneNumber) phones.get(0));
            }
            return firstPhone;
        }
        return null;
    }
}
