/*
 * OrmLite open helper for the number-location database file locat.db at schema version 1, holding
 * the LocatData and AreaData tables. onCreate builds both tables, and clearTables empties both
 * while keeping their schema.
 */
package com.quabevia.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quabevia.data.AreaData;
import com.quabevia.data.LocatData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 号码归属地库：号段表 locat 与地区表 area。
 */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public DatabaseHelper(Context context) {
        // The null argument means no custom cursor factory; Android calls onUpgrade on an existing
        // database only when this version number is raised above 1.
        super(context, "locat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, LocatData.class);
            TableUtils.createTable(connectionSource, AreaData.class);
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped; the failure then propagates out of
            // whatever call opened the database.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * Deletes every row from both tables but keeps the tables; any failure reaches the caller as
     * SQLException.
     */
    public static void clearTables(ConnectionSource connectionSource) throws SQLException {
        TableUtils.clearTable(connectionSource, LocatData.class);
        TableUtils.clearTable(connectionSource, AreaData.class);
    }
}
