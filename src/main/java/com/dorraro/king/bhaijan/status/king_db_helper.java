/*
 * Reads status rows from the SQLite file janbhai.sqlite and offers generic insert, delete and
 * update helpers. getMaincategory opens the file directly through openDatabase, reads every row of
 * hindienglish into king_status_data objects and closes it again, so mDatabase is open only during
 * that call. The insert, delete and update helpers instead go through SQLiteOpenHelper's own
 * handle and close it after each call. onCreate and onUpgrade are empty, so the helper builds no
 * schema and the hindienglish table has to exist in the file already.
 */
package com.dorraro.king.bhaijan.status;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class king_db_helper extends SQLiteOpenHelper {
    public static final String DBLOCATION = "/data/data/com.dorraro.king.bhaijan.status/databases/";
    public static final String DBNAME = "janbhai.sqlite";
    private SQLiteDatabase mDatabase;
    private Context mContext;

    public king_db_helper(Context con) {
        super(con, DBNAME, null, 1);
        this.mContext = con;
    }

    public void openDatabase() {
        String dbPath = this.mContext.getDatabasePath(DBNAME).getPath();
        if (this.mDatabase == null || !this.mDatabase.isOpen()) {
            // OPEN_READWRITE without CREATE_IF_NECESSARY, so a missing file makes this throw.
            this.mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void closeDatabase() {
        if (this.mDatabase != null) {
            this.mDatabase.close();
        }
    }

    public List<king_status_data> getMaincategory() {
        List<king_status_data> mMaincat = new ArrayList<>();
        openDatabase();
        Cursor cursor = this.mDatabase.rawQuery("SELECT * FROM hindienglish", null);
        // On an empty table isAfterLast is already true, so the loop adds nothing and an empty
        // list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column 0 is read as the integer id and column 1 as the text, so the table's column
            // order matters.
            mMaincat.add(new king_status_data(cursor.getInt(0), cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return mMaincat;
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Any throwable, an SQLiteException included, is rethrown to the caller. The database is closed
     * on every path.
     */
    public void insertRecord(String table, ContentValues contentValues) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            sqLiteDatabase.insertOrThrow(table, null, contentValues);
        } catch (Throwable th) {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            throw th;
        }
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
    }

    public void deleteUser(String table, String condition) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            // condition is bound as the id value, not used as a WHERE clause; with no matching row
            // nothing is deleted.
            database.delete(table, "id = ?", new String[]{condition});
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Runs after the rethrow too, so the handle is closed on success and on failure.
            database.close();
        }
    }

    /**
     * Updates the rows whose id equals condition. Any throwable, an SQLiteException included, is
     * rethrown to the caller, and the handle is closed on every path.
     */
    public void updateUser(String tableName, ContentValues contentValues, String condition) {
        SQLiteDatabase dbo = getReadableDatabase();
        try {
            dbo.update(tableName, contentValues, "id=?", new String[]{condition});
        } catch (Throwable th) {
            if (dbo != null) {
                dbo.close();
            }
            throw th;
        }
        if (dbo != null) {
            dbo.close();
        }
    }
}
