/*
 * A ContentProvider registered under both the contacts and the call-log authorities, backed by one
 * static in-memory SQLite database that tests fill through its static methods. installContacts
 * must be called first, because it creates the database and registers the provider; addCall and
 * calls work on that same database afterwards. query, insert and delete map the request URI to a
 * table, while update changes nothing and getType reports no type.
 */
package com.quabevia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/** The phone's contacts (numbers) and call log providers, over an in-memory database the tests fill. */
public class FakeProvider extends ContentProvider {
    /**
     * Shared by every provider instance Robolectric creates and by the static helpers; each
     * install replaces it, dropping all earlier rows.
     */
    private static SQLiteDatabase db;

    private static void install() {
        // A null path gives a database held only in memory.
        db = SQLiteDatabase.create(null);
        // The columns have no declared types, so SQLite keeps each value in the form it was bound.
        db.execSQL("create table phones (contact_id, display_name, data1, data2)");
        db.execSQL("create table calls (number, name, type, date, duration)");
        Robolectric.setupContentProvider(FakeProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(FakeProvider.class, CallLog.AUTHORITY);
    }

    /** Four numbers of three contacts: a Chinese name, a Latin name with two numbers, another Chinese name. */
    public static void installContacts() {
        install();
        addPhone(1, "张三", "13800138000");
        addPhone(2, "Tom Lee", "13900139000");
        addPhone(2, "Tom Lee", "021-1234-5678");
        addPhone(3, "李四", "18612345678");
    }

    private static void addPhone(int contactId, String name, String number) {
        db.execSQL("insert into phones values (?, ?, ?, 2)", new Object[] { contactId, name, number });
    }

    public static void addCall(String number, int type, long date) {
        // The name is left null and the duration is fixed at 30; the number, type and date come
        // from the test.
        db.execSQL("insert into calls values (?, null, ?, ?, 30)", new Object[] { number, type, date });
    }

    public static long calls(String number) {
        return DatabaseUtils.queryNumEntries(db, "calls", "number = ?", new String[] { number });
    }

    private static String table(Uri uri) {
        // Any call-log URI maps to calls. A contacts URI maps to phones only when its path is
        // exactly /data/phones, and any other URI gives null.
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            return "calls";
        }
        return "/data/phones".equals(uri.getPath()) ? "phones" : null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String table = table(uri);
        // An unknown table yields a null cursor rather than an exception.
        return table == null ? null : db.query(table, projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db.insert(table(uri), null, values);
        // Returns the request URI unchanged rather than one naming the new row.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
