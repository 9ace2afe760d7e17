/*
 * Static number helpers that rewrite, recognise and slice phone numbers with regular expressions,
 * returning null when a number does not fit, plus a shared append-only log file. logInfo and
 * stopLogWriter share the static writer and file under the class lock. The writer opens lazily on
 * the first write and stays open until stopLogWriter runs.
 */
package com.quabevia.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.quabevia.activity.MyApplication;
import com.quabevia.data.AppPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 号码工具：格式化、手机号识别、号段与区号，以及运行日志。
 */
public final class PhoneUtil {

    private static FileWriter logWriter;
    private static File logFile;

    // 手机号按 3-4-4 分组，输入到一半也照样分组；其他号码原样返回
    public static String formatPhone(String number) {
        // Numbers of 4 to 11 digits starting with 1 qualify: "13812345678" gives "138 1234 5678"
        // and "13812" gives "138 12"; landlines pass through unchanged.
        if (number == null || !number.matches("1\\d{3,10}")) {
            return number;
        }
        if (number.length() <= 7) {
            return number.substring(0, 3) + " " + number.substring(3);
        }
        return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
    }

    // 去掉空格和 +86/86 后的 11 位手机号，不是手机号时为 null
    public static String toMobileNumber(String number) {
        if (number == null) {
            return null;
        }
        // 86 is stripped only when exactly 11 mobile digits follow, so "+86 138 1234 5678" gives
        // "13812345678".
        String n = number.replace(" ", "").replaceFirst("^\\+?86(?=1\\d{10}$)", "");
        return n.matches("1\\d{10}") ? n : null;
    }

    // 拨出的号码或 tel: 地址里的数字，去掉 +86；不是号码时为 null
    public static String normalizePhone(String number) {
        // Decoding first turns %2B86 into +86; spaces, parentheses and hyphens are then removed,
        // so "tel:+86 (138) 1234-5678" gives "13812345678". An empty result gives null, because
        // \d+ needs at least one digit.
        String n = Uri.decode(number).replaceFirst("^tel:", "").replaceAll("[\\s()-]", "")
                .replaceFirst("^\\+86", "");
        return n.matches("\\d+") ? n : null;
    }

    // 手机号段（前 7 位），号码以 1 开头且有 7 到 11 位
    public static String getMobilePrefix(String number) {
        String n = number == null ? "" : number.replaceFirst("^\\+86", "");
        // Example: "13812345678" gives "1381234", while "138123" has too few digits and gives
        // null.
        return n.matches("1\\d{6,10}") ? n.substring(0, 7) : null;
    }

    // 固话区号：010、02x 为三位，其余为 0 加三位
    public static String getAreaCode(String number) {
        if (number == null || !number.matches("0\\d{2,}")) {
            return null;
        }
        // A second digit of 0–2 means a three-digit code: "01088886666" gives "010",
        // "075512345678" gives "0755", and "075" alone is too short and gives null.
        int length = number.charAt(1) > '2' ? 4 : 3;
        return number.length() >= length ? number.substring(0, length) : null;
    }

    public static void openFile(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The activity is started from the application context rather than an activity, which
        // requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        MyApplication.application.startActivity(intent);
    }

    // 调试日志只在关于页开启日志后写入
    public static void logDebug(String msg) {
        if (AppPreferences.getInstance().logEnabled) {
            logInfo(msg);
        }
    }

    // 追加到存储卡 deyx/loghj.er，崩溃提示让用户发送的就是这个文件
    public static synchronized void logInfo(String msg) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "deyx/loghj.er");
            // The writer is reopened only when the resolved path differs: on the first call, after
            // stopLogWriter, or when the storage root changes.
            if (!file.equals(logFile)) {
                stopLogWriter();
                file.getParentFile().mkdirs();
                // Opened in append mode, so earlier content is kept across runs.
                logWriter = new FileWriter(file, true);
                logFile = file;
            }
            logWriter.write(new Date() + " " + msg + "\n");
            // Flushed after every line, so the file is complete even if the process is killed
            // right after.
            logWriter.flush();
        } catch (IOException e) {
            // If opening failed, logFile stays unset and the next call tries to open it again.
            e.printStackTrace();
        }
    }

    public static synchronized void stopLogWriter() {
        try {
            if (logWriter != null) {
                logWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The fields are cleared even when close failed, so the next logInfo opens a fresh writer.
        logWriter = null;
        logFile = null;
    }
}
