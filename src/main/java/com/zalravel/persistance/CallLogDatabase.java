/*
 * Keeps one SQLiteOpenHelper for the calllogs table and reads every row back as ChatMessage
 * objects. getInstance creates the helper lazily under the class lock. onCreate builds the table
 * the first time the database file is opened, and loadCallLogs maps each row of a full-table query
 * to a ChatMessage.
 */
package com.zalravel.persistance;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import calllog.ChatMessage;

/**
 * Single process-wide helper for the calllogs table in com.zalravel.db.
 */
public class CallLogDatabase extends SQLiteOpenHelper {

    private static CallLogDatabase instance;
    String columns[] = new String[] {
            "_id",
            "name",
            "numberlabel",
            "numbertype",
            "date",
            "duration",
            "new",
            "number",
            "type",
            "account_id",
            "status_code",
            "status_text"
    };
    private CallLogDatabase( Context context) {
        // Opening a file with a lower version calls onUpgrade, which does nothing, so an existing
        // table is kept as it is.
        super(context, "com.zalravel.db", null, 40);
    }

    /**
     * The Context passed on the first call is the one the helper is built with; later calls ignore
     * their argument.
     */
    public static synchronized CallLogDatabase getInstance( Context context) {
        if (instance == null) {
            instance = new CallLogDatabase(context);
        }
        return instance;
    }

    public ArrayList loadCallLogs() {
        // Never returns null: the list is empty when the cursor is null or has no rows, and the
        // cursor is closed on both paths.
        Cursor rawQuery = getReadableDatabase().rawQuery("SELECT  * FROM calllogs", null);
        ArrayList arrayList = new ArrayList();
        if (rawQuery != null && rawQuery.getCount() > 0) {
            rawQuery.moveToFirst();
            while (!rawQuery.isAfterLast()) {
                // Each row passes the number column as both of the first two constructor arguments
                // and boxes account_id to Long. The remaining positional arguments are fixed as
                // "", 0, null and null.
                arrayList.add(new ChatMessage(rawQuery.getString(rawQuery.getColumnIndex("number")), rawQuery.getString(rawQuery.getColumnIndex("number")), rawQuery.getInt(rawQuery.getColumnIndex("type")), rawQuery.getLong(rawQuery.getColumnIndex("date")), rawQuery.getLong(rawQuery.getColumnIndex("duration")), Long.valueOf(rawQuery.getLong(rawQuery.getColumnIndex("account_id"))), rawQuery.getInt(rawQuery.getColumnIndex("status_code")), rawQuery.getString(rawQuery.getColumnIndex("status_text")), "", 0, rawQuery.getString(rawQuery.getColumnIndex("numberlabel")), null,null));
                rawQuery.moveToNext();
            }
            if (!rawQuery.isClosed()) {
                rawQuery.close();
            }
            return arrayList;
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return arrayList;
    }

    @Override
    public void onCreate( SQLiteDatabase sQLiteDatabase) {
        // IF NOT EXISTS lets this run without error on a file that already holds the table. The
        // column list matches the names in columns and the ones loadCallLogs reads.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS calllogs(_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,numberlabel TEXT,numbertype INTEGER,date INTEGER,duration INTEGER,new INTEGER,number TEXT,type INTEGER,account_id INTEGER,status_code INTEGER,status_text TEXT);");
    }

    @Override
    public void onUpgrade( SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }
}
