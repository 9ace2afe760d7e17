/*
 * Process-wide singleton that reads the system call log newest first, groups the rows by number
 * into CallLog2 entries and keeps a number list ordered by each number's latest call. A listener
 * gets the result once per load whether it is set before or after loading. Both loadCallLog and
 * setListener go through notifyListener, guarded by loaded and notified. insertCallLog and
 * deleteCallLog change the provider and then reload synchronously.
 */
package com.quabevia.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;

import com.quabevia.activity.MyApplication;
import com.quabevia.data.CallLog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机通话记录，按号码合并，最近的在前。
 */
public final class CallLogUtil {

    private static CallLogUtil instance;

    public static synchronized CallLogUtil getInstance() {
        if (instance == null) {
            instance = new CallLogUtil();
        }
        return instance;
    }

    /**
     * loaded turns true after the first load and stays true; notified is reset on every load so
     * the current listener hears about it again.
     */
    public boolean loaded;
    public boolean notified;

    /**
     * Replaced wholesale on each load rather than changed in place, so a caller holding the
     * previous map keeps its old contents.
     */
    private HashMap entries = new HashMap(); // number -> CallLog2
    private List numbers = new ArrayList();
    private CallLogListener listener;

    public final synchronized void loadCallLog(Context context) {
        // Insertion order follows the DATE DESC cursor: rows A at 10:05, B at 10:03 and A at 09:00
        // give keys [A, B], with A's list holding 10:05 and then 09:00.
        Map calls = new LinkedHashMap(); // number -> rows {type, name, date, duration}, newest first
        Cursor cursor = context.getContentResolver().query(Calls.CONTENT_URI,
                new String[] { Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DATE, Calls.DURATION }, null, null,
                Calls.DATE + " DESC");
        try {
            // A null cursor or a read error keeps whatever rows were already gathered; the load
            // still completes and notifies.
            while (cursor != null && cursor.moveToNext()) {
                List rows = (List) calls.get(cursor.getString(0));
                if (rows == null) {
                    rows = new ArrayList();
                    calls.put(cursor.getString(0), rows);
                }
                // Cursor indices follow the projection (0 number, 1 cached name, 2 type, 3 date, 4
                // duration) and are reordered here into the row layout.
                rows.add(new Object[] { cursor.getInt(2), cursor.getString(1), cursor.getLong(3), cursor.getInt(4) });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        HashMap map = new HashMap();
        for (Object key : calls.keySet()) {
            List rows = (List) calls.get(key);
            // The newest call supplies the type, name and date shown for the number, and the row
            // count becomes its call count.
            Object[] last = (Object[]) rows.get(0);
            CallLog2 log = new CallLog2((Integer) last[0], (String) last[1], (String) key, (Long) last[2], rows.size());
            // Every call, the newest included, is added as an entry in newest-first order.
            for (Object row : rows) {
                Object[] call = (Object[]) row;
                log.addEntry((Integer) call[0], (Integer) call[3], (Long) call[2]);
            }
            map.put(key, log);
        }
        entries = map;
        numbers = new ArrayList(calls.keySet());
        // The flags are set before notifying so that notifyListener sees a fresh, unannounced
        // load.
        loaded = true;
        notified = false;
        notifyListener();
    }

    /**
     * Runs on the loading thread or on the setListener caller's thread; each load reaches at most
     * one listener, whichever is set at that moment.
     */
    private void notifyListener() {
        if (listener != null && loaded && !notified) {
            notified = true;
            listener.onCallLogLoaded(entries, numbers);
        }
    }

    public final HashMap getEntries() {
        return entries;
    }

    public final List getNumbers() {
        return numbers;
    }

    /**
     * Registering after a load delivers the current data at once; registering null just stops
     * delivery.
     */
    public final void setListener(CallLogListener callLogListener) {
        listener = callLogListener;
        notifyListener();
    }

    // 记一条拨出记录，再重新读取
    public static void insertCallLog(String phone) {
        ContentValues values = new ContentValues();
        values.put(Calls.NUMBER, phone);
        values.put(Calls.TYPE, Calls.OUTGOING_TYPE);
        values.put(Calls.DATE, System.currentTimeMillis());
        // The new row has the current time, so the reload below puts this number first in the
        // list.
        values.put(Calls.DURATION, 0);
        MyApplication.application.getContentResolver().insert(Calls.CONTENT_URI, values);
        // The reload runs on the calling thread and blocks until the whole log has been read
        // again.
        getInstance().loadCallLog(MyApplication.application);
    }

    public static void deleteCallLog(String phone) {
        // Removes only rows whose NUMBER equals phone exactly; copies of the number in a different
        // format remain.
        MyApplication.application.getContentResolver().delete(Calls.CONTENT_URI, Calls.NUMBER + "=?",
                new String[] { phone });
        getInstance().loadCallLog(MyApplication.application);
    }
}
