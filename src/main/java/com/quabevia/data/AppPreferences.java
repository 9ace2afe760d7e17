/*
 * Holds the login credentials, server-supplied configuration and user toggles in one process-wide
 * instance backed by the private SharedPreferences file "cn.aicall.userinfo". loadConfig must run
 * first. It opens that file, copies phone, password and account into the public fields, and parses
 * the stored conf_data JSON into support contacts, ad and analytics switches and page URLs. Every
 * other accessor reads or writes the file directly and commits synchronously, so calling one
 * before loadConfig hits a null prefs. The account, password and phone setters also update the
 * matching field, so isCredentialMissing sees the change without a reload.
 */
package com.quabevia.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quabevia.net.ApiClient;

import java.util.Calendar;

import org.json.JSONObject;

public final class AppPreferences {

    /**
     * Created lazily by the first getInstance call and shared from then on.
     */
    private static AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Stays null until loadConfig assigns it, and every accessor below depends on it.
     */
    private SharedPreferences prefs;
    public String account; // 账号
    public String password; // 密码
    public String phone; // 号码

    public String remark = "";
    /**
     * Only hasConf and isUpdatePrompt read this. isUpdatePrompt needs at least four elements
     * whenever it is non-null.
     */
    public String[] confFlags = null;
    public String payUrl = "";
    public String helpUrl = "";
    public String feeUrl = "";

    /**
     * These defaults hold when conf_data is empty, or when parsing fails before the matching key
     * is reached.
     */
    public boolean domobEnabled = false;
    public boolean adwoEnabled = false;
    public boolean umengEnabled = true;
    public boolean featureFlag = false;
    public boolean registered;
    public boolean logEnabled;

    /**
     * These are kept whenever conf_data lacks cs_phone or cs_qq, because optString falls back to
     * the current value.
     */
    public String csPhone = "075500000000";
    public String csQq = "100000000";

    public String lastConfig = "";

    public final void setQueryTime(long time) {
        // commit writes synchronously on the calling thread, and its success result is ignored
        // here and in the other setters.
        prefs.edit().putLong("queryTime", time).commit();
    }

    public final void loadConfig(Context context) {
        prefs = context.getSharedPreferences("cn.aicall.userinfo", Context.MODE_PRIVATE);
        phone = prefs.getString("phone", null);
        password = prefs.getString("password", null);
        account = prefs.getString("account", null);

        // The empty default makes a missing key skip parsing entirely, so the field defaults stay
        // in force.
        String config1 = prefs.getString("conf_data", "");
        if (!TextUtils.isEmpty(config1)) {
            JSONObject json;
            try {
                // A parse or type error jumps to the catch, so fields assigned before the failing
                // step keep their new values and later ones keep their old values.
                json = new JSONObject(config1);
                // qq
                getInstance().csQq = json.optString("cs_qq", getInstance().csQq);
                // phone
                getInstance().csPhone = json.optString("cs_phone", getInstance().csPhone);

                // isNull treats an absent key and a JSON null alike, and only the exact text "y"
                // enables the flag, so "Y" or "yes" disables it.
                String domob = json.isNull("domob") ? "" : json.getString("domob");
                getInstance().domobEnabled = domob.equals("y");

                // adwo
                String adwo = json.isNull("adwo") ? "" : json.getString("adwo");
                getInstance().adwoEnabled = adwo.equals("y");
                // Unlike the field's default of true, a stored conf_data without "umen" sets this
                // to false.
                String umen = json.isNull("umen") ? "" : json.getString("umen");
                getInstance().umengEnabled = umen.equals("y");

                // 服务地址
                getInstance().feeUrl = json.isNull("fee_desc") ? "http://zf.example"
                        : json.getString("fee_desc");
                // As with feeUrl above, each URL falls back to a fixed address when its key is
                // absent or null.
                getInstance().payUrl = json.isNull("pay_desc") ? "http://cz.example"
                        : json.getString("pay_desc");
                getInstance().helpUrl = json.isNull("help_desc") ? "http://bz.example"
                        : json.getString("help_desc");

            } catch (Exception ex) {
                // The exception is only printed, so loadConfig returns normally with whatever
                // fields were set before the failure.
                ex.printStackTrace();
            }
        }
    }

    public final boolean isQueryToday() {

        // 0 is the default for "never recorded", and the check below rejects it explicitly.
        long historyTime = prefs.getLong("queryTime", 0);
        Calendar hc = Calendar.getInstance();
        hc.setTimeInMillis(historyTime);
        // Day of year alone repeats every year, so the comparison below also checks YEAR. For
        // example, day 45 of one year must not equal day 45 of the next.
        int historyDay = hc.get(Calendar.DAY_OF_YEAR);
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_YEAR);

        if (historyTime != 0 && historyDay == today && hc.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    public final void setAccount(String value) {
        account = value;
        // Updates both the field and the file, so isCredentialMissing and getAccount agree.
        prefs.edit().putString("account", value).commit();
    }

    public final void savePref(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public final void setDisplay(boolean value) {
        prefs.edit().putBoolean("display", value).commit();
    }

    public final String getAccount() {
        // Reads the stored value rather than the account field.
        return prefs.getString("account", null);
    }

    public final void setPassword(String value) {
        password = value;
        prefs.edit().putString("password", value).commit();
    }

    public final void setToneOpen(boolean value) {
        prefs.edit().putBoolean("toneOpen", value).commit();
    }

    public final String getPassword() {
        return prefs.getString("password", null);
    }

    public final void setPhone(String value) {
        phone = value;
        prefs.edit().putString("phone", value).commit();
    }

    public final void setAutoRing(boolean value) {
        // The key "autoRing1" must match the one isAutoRing reads.
        prefs.edit().putBoolean("autoRing1", value).commit();
    }

    public final String getPhone() {
        return prefs.getString("phone", null);
    }

    public final void setNoticeMsg(String msg) {
        prefs.edit().putString("notice_msg", msg).commit();
    }

    public final void setMedia(boolean value) {
        prefs.edit().putBoolean("media", value).commit();
    }

    public final void setConfData(String data) {
        prefs.edit().putString("conf_data", data).commit();
    }

    public final void setFast(boolean value) {
        prefs.edit().putBoolean("fast", value).commit();
    }

    public final boolean isCredentialMissing() {
        // Checks the in-memory fields rather than the file, so the result reflects loadConfig or
        // the setters. phone is not considered.
        return password == null || account == null;
    }

    public final void setConfGoods(String goods) {
        prefs.edit().putString("conf_goods", goods).commit();
    }

    public final void setVibrator(boolean value) {
        prefs.edit().putBoolean("vibrator", value).commit();
    }

    public final boolean isDisplay() {
        // Defaults to true when never set, as do isAutoRing and isMedia. The other toggles default
        // to false.
        return prefs.getBoolean("display", true);
    }

    public final void setConfHost(String host) {
        prefs.edit().putString("conf_host", host).commit();
    }

    public final boolean isToneOpen() {
        return prefs.getBoolean("toneOpen", false);
    }

    public final void setConfHosts(String host) {
        prefs.edit().putString("conf_hosts", host).commit();
    }

    public final boolean isAutoRing() {
        return prefs.getBoolean("autoRing1", true);
    }

    public final void setLocalCode(String code) {
        prefs.edit().putString("localcode", code).commit();
    }

    public final boolean isMedia() {
        return prefs.getBoolean("media", true);
    }

    public final void setPhoneCode(String code) {
        prefs.edit().putString("phonecode", code).commit();
    }

    // fast
    public final boolean isFast() {
        return prefs.getBoolean("fast", false);
    }

    public final String getPref(String key) {
        // Returns "" for a missing key, unlike getAccount, getPassword and getPhone, which return
        // null.
        return prefs.getString(key, "");
    }

    public final boolean isVibrator() {
        return prefs.getBoolean("vibrator", false);
    }

    public final boolean hasConf() {
        return confFlags != null;
    }

    public final boolean isUpdatePrompt() {
        // Only the exact text "y" at index 3 counts, and a null confFlags yields false.
        return confFlags != null && confFlags[3].equals("y");
    }

    public final String getNoticeMsg() {
        return prefs.getString("notice_msg", "");
    }

    public final String getConfGoods() {
        return prefs.getString("conf_goods", "");
    }

    public final String getConfHost() {
        // Without a stored conf_host, each call picks a random ApiClient.hostList entry, so
        // repeated calls can differ until setConfHost stores one. For example, with three hosts, a
        // random value of 0.7 gives 2.1, which truncates to index 2.
        return prefs.getString("conf_host",
                ApiClient.hostList[(int) (Math.random() * ApiClient.hostList.length)]);
    }

    public final String getConfHosts() {
        return prefs.getString("conf_hosts", null);
    }

    public final String getLocalCode() {
        // Falls back from localcode to phonecode, then to "".
        return prefs.getString("localcode", prefs.getString("phonecode", ""));
    }

    // constructor
    private AppPreferences() {
    }

}
