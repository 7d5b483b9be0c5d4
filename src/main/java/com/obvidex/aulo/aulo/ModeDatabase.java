/*
 * SQLite helper for the modeManager database at version 1. It has two tables: modes, one row per
 * mode with a name, a tab-joined apps string, a code and a status, and master, which holds the
 * master code and whether it is on. Readers open a cursor, copy one column into a list or a single
 * string, and return empty results when no row matches. Mode ids double as list positions, so
 * deleteMode renumbers the later rows to keep ids running without gaps, and several writers
 * address a row as position plus one.
 */
package com.obvidex.aulo.aulo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ModeDatabase extends SQLiteOpenHelper {

    public ModeDatabase(Context context) {
        // Version 1; raising it runs onUpgrade, which drops both tables and rebuilds them empty.
        super(context, "modeManager", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on name and code makes any insert or update that repeats an existing name or code
        // fail. Several NULL codes are still allowed, because SQLite treats NULLs as distinct.
        String CREATE_MODES_TABLE = "CREATE TABLE IF NOT EXISTS modes(id INTEGER PRIMARY KEY,name TEXT  UNIQUE,apps TEXT,code TEXT  UNIQUE,status INT)";
        db.execSQL(CREATE_MODES_TABLE);
        String CREATE_MASTER_TABLE = "CREATE TABLE IF NOT EXISTS master(id INTEGER PRIMARY KEY,master_code TEXT,master_status INT)";
        db.execSQL(CREATE_MASTER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every stored mode and the master row; no data is carried across versions.
        db.execSQL("DROP TABLE IF EXISTS modes");
        db.execSQL("DROP TABLE IF EXISTS master");
        onCreate(db);
    }

    /**
     * Names come back in whatever order SQLite returns the rows, since the query has no ORDER BY.
     */
    ArrayList getAllModeNames() {
        ArrayList names = new ArrayList();
        String selectQuery = "SELECT name FROM modes";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    names.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return names;
    }

    /**
     * Only rows with status 1 count as active, the value written through updateModeStatus; any
     * other status is left out.
     */
    ArrayList getActiveModeIds() {
        ArrayList ids = new ArrayList();
        String selectQuery = "SELECT id FROM modes WHERE status = 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ids.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return ids;
    }

    ArrayList getActiveModeNames() {
        ArrayList names = new ArrayList();
        String selectQuery = "SELECT name FROM modes WHERE status = 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    names.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }


        cursor.close();
        return names;
    }

    /**
     * Includes null entries for modes whose code was never set.
     */
    ArrayList getAllModeCodes() {
        ArrayList codes = new ArrayList();
        String selectQuery = "SELECT code FROM modes";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    codes.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return codes;
    }

    ArrayList getActiveModeCodes() {
        ArrayList codes = new ArrayList();
        String selectQuery = "SELECT code FROM modes WHERE status = 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    codes.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return codes;
    }

    /**
     * Counts by fetching every row into a cursor and taking its size; an empty table gives 0.
     */
    Integer getModeCount() {
        int count;
        String countQuery = "SELECT  * FROM modes";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same count, but on a database the caller has already opened, as deleteMode does before its
     * delete.
     */
    Integer countModes(SQLiteDatabase db) {
        int count;
        String countQuery = "SELECT  * FROM modes";
        Cursor cursor = db.rawQuery(countQuery, null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Matches by name rather than id. With name UNIQUE at most one row changes, and an unknown
     * name changes none without raising an error.
     */
    void updateModeStatus(ModeStatus status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status.getStatus());


        String[] whereArgs = new String[]{String.valueOf(status.getName())};
        String whereClause = "name= ?";
        try {
            db.update("modes", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.getMessage().toString();
        }
        getAllModeCodes();
    }

    /**
     * Builds one AppProfile per row, taking only id as counter and name as label; apps, code and
     * status are not copied.
     */
    public List getAllModes() {
        List modes = new ArrayList<AppProfile>();
        String selectQuery = "SELECT  * FROM modes";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                AppProfile profile = new AppProfile();
                // Column 0 is id and column 1 is name, following the CREATE TABLE column order
                // that SELECT * keeps.
                profile.setCounter(Integer.parseInt(cursor.getString(0)));
                profile.setLabel(cursor.getString(1));
                modes.add(profile);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return modes;
    }

    /**
     * Targets id counter + 1, so counter 0 writes the code into mode id 1. Returns false when the
     * store refuses the code, such as one that another mode already has.
     */
    boolean updateModeCodeAt(AppProfile profile) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("code", profile.getPinCode());

        String[] whereArgs = new String[]{String.valueOf(profile.getCounter() + 1)};
        String whereClause = "id= ?";
        try {
            db.update("modes", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.getMessage().toString();
            return false;
        }
        return true;
    }

    /**
     * Writes only to master row id 1, so nothing changes until such a row exists, as the first
     * insertMaster into an empty table creates.
     */
    void updateMasterCode(String masterCode) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("master_code", masterCode);

        String[] whereArgs = new String[]{String.valueOf(1)};
        String whereClause = "id= ?";
        try {
            db.update("master", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.getMessage().toString();
        }
    }

    /**
     * Returns the name from whichever row SQLite yields first, or an empty string when the table
     * has no rows.
     */
    String getFirstModeName() {
        String selectQuery = "SELECT name FROM modes";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String name = "";
        if (cursor != null && cursor.moveToFirst()) {
            name = cursor.getString(0);
        }

        cursor.close();
        return name;
    }

    /**
     * Sets the code of the row with exactly this id, with no plus-one shift, unlike
     * updateModeCodeAt.
     */
    void updateModeCode(String code, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("code", code);

        String[] whereArgs = new String[]{String.valueOf(id)};
        String whereClause = "id= ?";
        try {
            db.update("modes", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.getMessage().toString();
        }
    }

    /**
     * Returns the tab-joined apps text for the id. It is empty when no row has that id and null
     * when the row exists but its apps were never set.
     */
    String getModeApps(Integer id) {
        String selectQuery = "SELECT apps FROM modes WHERE id = " + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String codes = "";
        if (cursor != null && cursor.moveToFirst()) {
            codes = cursor.getString(0);
        }


        cursor.close();
        return codes;
    }

    /**
     * Finds the apps of the mode whose code equals the input; because code is UNIQUE, at most one
     * row can match.
     */
    String getAppsByCode(String code) {
        String selectQuery = "SELECT apps FROM modes WHERE code = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(code)});
        String apps = "";
        if (cursor != null && cursor.moveToFirst()) {
            apps = cursor.getString(0);
        }


        cursor.close();
        return apps;
    }

    /**
     * Returns the code for that id: empty when no row matches, and null when the row has no code
     * yet.
     */
    String getModeCode(Integer id) {
        String selectQuery = "SELECT code FROM modes WHERE id = " + id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String codes = "";
        if (cursor != null && cursor.moveToFirst()) {
            codes = cursor.getString(0);
        }


        cursor.close();
        return codes;
    }

    /**
     * Reads master_status from the first master row. Only the text "0" yields false, so an empty
     * master table also yields true.
     */
    Boolean isMasterEnabled() {
        String selectQuery = "SELECT master_status FROM master";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String enabled = "";
        if (cursor != null && cursor.moveToFirst()) {
            enabled = cursor.getString(0);
        }
        cursor.close();

        if (enabled.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the stored master code as text, or an empty string when the master table has no row.
     */
    String getMasterCode() {
        String selectQuery = "SELECT master_code FROM master";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        String codes = "";
        if (cursor != null && cursor.moveToFirst()) {
            codes = cursor.getString(0);
        }

        cursor.close();
        return codes;
    }

    /**
     * Writes the profile's package list into the row with exactly this id; SaveClickListener
     * passes EditApplistMain.position here.
     */
    void updateModeApps(AppProfile profile, Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("apps", profile.getPackageList());

        String[] whereArgs = new String[]{String.valueOf(id)};
        String whereClause = "id= ?";
        try {
            db.update("modes", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.getMessage().toString();
        }
    }

    /**
     * Same write, but the target row is the profile's counter plus one, as in updateModeCodeAt.
     */
    void updateModeAppsAt(AppProfile profile) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("apps", profile.getPackageList());

        String[] whereArgs = new String[]{String.valueOf(profile.getCounter() + 1)};
        String whereClause = "id= ?";
        try {
            db.update("modes", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.getMessage().toString();
        }
    }

    /**
     * Takes the status as text and parses it, so a non-numeric string throws NumberFormatException
     * before any write.
     */
    void updateMasterStatus(String status) {
        Integer enabled = Integer.parseInt(status);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("master_status", enabled);

        String[] whereArgs = new String[]{String.valueOf(1)};
        String whereClause = "id= ?";
        try {
            db.update("master", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.getMessage().toString();
        }
    }

    /**
     * Inserts only the name, leaving apps, code and status NULL, so deleteModesWithoutCode removes
     * the row unless a code is set first. A repeated name makes insert fail and return -1 without
     * throwing.
     */
    void insertMode(AppProfile profile) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", profile.getLabel());

        db.insert("modes", null, contentValues);
        // Closing here closes the helper's shared connection; the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        db.close();
    }

    /**
     * Inserts a master row holding the current static master code from ModeStatus, with status 1
     * so the lock starts enabled.
     */
    void insertMaster(ModeStatus masterCode) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("master_code", masterCode.getMasterCode());
        contentValues.put("master_status", 1);

        db.insert("master", null, contentValues);
        db.close();
    }

    /**
     * Counts rows before deleting, then shifts the higher ids down. With ids 1 to 5 and deleteAt
     * 3, count 5 moves id 4 to 3 and id 5 to 4.
     */
    void deleteMode(int deleteAt) {
        SQLiteDatabase db = this.getWritableDatabase();
        Integer count = countModes(db);
        db.delete("modes", "id=" + deleteAt, null);
        shiftModeIds(count, deleteAt);
    }

    /**
     * Moves ids deleteAt+1..from down by one, lowest first, so each target id is already free.
     * shiftSteps = from - deleteAt, so from 5 and deleteAt 3 give 2 steps.
     */
    void shiftModeIds(int from, int deleteAt) {
        Integer shiftSteps = from - deleteAt, add = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 1; i <= shiftSteps; i++) {
            // Pass i moves id deleteAt+i to deleteAt+i-1, since add always equals i-1; the one
            // values object is reused and its id overwritten on each pass.
            values.put("id", deleteAt + add);
            db.update("modes", values, "id=" + (deleteAt + i), null);
            add++;
        }
    }

    /**
     * Removes every mode whose code was never set, including rows just created by insertMode.
     */
    void deleteModesWithoutCode() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteClause = "code IS NULL ";
        db.delete("modes", deleteClause, null);
    }
}
