/*
 * Opens the copied mivezo.sqlite by its file path and reads it through single-column lookups and
 * whole-table loads into MivezoItem and FusionItem lists. Each query method opens the shared
 * handle, reads through a cursor, then closes the cursor and the handle. getAllFusions fills each
 * FusionItem by calling the tbl_mivezo lookups for both partner ids, so every fusion row runs
 * several further queries.
 */
package app.mivezo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the prebuilt mivezo.sqlite copied from assets. onCreate and onUpgrade are empty, so the
 * whole schema comes from that file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static String databasePath;
    /**
     * Shared handle, set by openDatabase and closed by closeDatabase; it is null until the first
     * query.
     */
    public SQLiteDatabase database;
    public Context context;

    public DatabaseHelper(Context context) {
        // The query methods open the file through openDatabase rather than through the helper's
        // readable or writable database getters.
        super(context, "mivezo.sqlite", null, 1);
        this.context = context;
        // Shared statically for DatabaseCopier: the folder that openDatabase reads
        // mivezo.sqlite from, with a trailing slash.
        databasePath = this.context.getDatabasePath("mivezo.sqlite").getParent() + "/";

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns kartu for the row matching the ordered pair (id1, id2), so swapped ids are a
     * different pair. With several matches the loop keeps the last row's value; with none it
     * returns an empty string.
     */
    public String findCard(String id1, String id2) {

        this.openDatabase();

        String query = "SELECT kartu FROM tbl_fusen Where id_ultra1 = ? AND id_ultra2 = ?";
        // The ids are bound as ? arguments, so they are passed as values and not spliced into the
        // SQL.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id1), String.valueOf(id2)});

        String value = "";
        if (cursor.moveToFirst()) {
            do {
                value = cursor.getString(0);
            } while (cursor.moveToNext());
        } else {
            value = "";
        }

        cursor.close();
        this.closeDatabase();
        return value;
    }


    /**
     * Same pair lookup as findCard, but returns the hasil column.
     */
    public String findResult(String id1, String id2) {

        this.openDatabase();

        String query = "SELECT hasil FROM tbl_fusen Where id_ultra1 = ? AND id_ultra2 = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id1), String.valueOf(id2)});

        String value = "";
        if (cursor.moveToFirst()) {
            do {
                value = cursor.getString(0);
            } while (cursor.moveToNext());
        } else {
            value = "";
        }

        cursor.close();
        this.closeDatabase();
        return value;
    }

    /**
     * Looks up by tbl_mivezo id. An unknown id gives an empty string.
     */
    public String getMivezoName(String id) {

        this.openDatabase();

        String query = "SELECT nama FROM tbl_mivezo Where id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});

        String value = "";
        if (cursor.moveToFirst()) {
            do {
                value = cursor.getString(0);
            } while (cursor.moveToNext());
        } else {
            value = "";
        }

        cursor.close();
        this.closeDatabase();
        return value;
    }


    /**
     * Same lookup as getMivezoName, returning the kapsul file name used for image paths.
     */
    public String getMivezoCapsule(String id) {

        this.openDatabase();

        String query = "SELECT kapsul FROM tbl_mivezo Where id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});

        String value = "";
        if (cursor.moveToFirst()) {
            do {
                value = cursor.getString(0);
            } while (cursor.moveToNext());
        } else {
            value = "";
        }

        cursor.close();
        this.closeDatabase();
        return value;
    }

    /**
     * Loads every tbl_mivezo row whose id is not the empty string, in whatever order the query
     * returns them. Each field keeps the cursor's text, or null.
     */
    public List<MivezoItem> getAllUltramans() {

        this.openDatabase();

        SQLiteDatabase db = this.database;
        List<MivezoItem> itemList = new ArrayList<>();
        Cursor cursor = db.query("tbl_mivezo", new String[]{"id", "karakter", "kapsul", "nama"},
                "id !=?", new String[]{""}, null, null, null, null);
        while (cursor.moveToNext()) {
            MivezoItem item = new MivezoItem();
            // getColumnIndex looks each name up in the projection above, so renaming a column
            // there must be matched here.
            item.setId(cursor.getString(cursor.getColumnIndex("id")));
            item.setKapsul(cursor.getString(cursor.getColumnIndex("kapsul")));
            item.setKarakter(cursor.getString(cursor.getColumnIndex("karakter")));
            item.setNama(cursor.getString(cursor.getColumnIndex("nama")));
            Log.d("nama", cursor.getString(cursor.getColumnIndex("karakter")));
            itemList.add(item);
        }

        cursor.close();
        this.closeDatabase();
        return itemList;
    }

    public List<FusionItem> getAllFusions() {

        this.openDatabase();

        SQLiteDatabase db = this.database;
        List<FusionItem> itemList = new ArrayList<>();
        // Uses the same filter as the tbl_mivezo load. id_ultra1 and id_ultra2 are read only to
        // resolve the partners and are not stored on the item.
        Cursor cursor = db.query("tbl_fusen", new String[]{"id", "id_ultra1", "id_ultra2", "hasil", "kartu", "nama"},
                "id !=?", new String[]{""}, null, null, null, null);
        while (cursor.moveToNext()) {
            FusionItem item = new FusionItem();
            item.setId(cursor.getString(cursor.getColumnIndex("id")));
            // Each fusion row resolves both partners through tbl_mivezo, so an id missing there
            // gives empty capsule and name strings.
            item.setKapsul1(getMivezoCapsule(cursor.getString(cursor.getColumnIndex("id_ultra1"))));
            item.setKapsul2(getMivezoCapsule(cursor.getString(cursor.getColumnIndex("id_ultra2"))));
            item.setNama1(getMivezoName(cursor.getString(cursor.getColumnIndex("id_ultra1"))));
            item.setNama2(getMivezoName(cursor.getString(cursor.getColumnIndex("id_ultra2"))));
            // These two logs run the capsule lookups a second time, so each fusion row makes six
            // tbl_mivezo queries in all.
            Log.d("ULTRA1", getMivezoCapsule(cursor.getString(cursor.getColumnIndex("id_ultra1"))));
            Log.d("ULTRA2", getMivezoCapsule(cursor.getString(cursor.getColumnIndex("id_ultra2"))));
            item.setHasil(cursor.getString(cursor.getColumnIndex("hasil")));
            item.setKartu(cursor.getString(cursor.getColumnIndex("kartu")));
            item.setNama(cursor.getString(cursor.getColumnIndex("nama")));
            itemList.add(item);
        }

        cursor.close();
        this.closeDatabase();
        return itemList;
    }

    /**
     * Uses the path the system reports for mivezo.sqlite and reuses the handle if it is still
     * open.
     */
    public void openDatabase() {
        String dbPath = context.getDatabasePath("mivezo.sqlite").getPath();
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }


    /**
     * Closes without clearing the field, so the next openDatabase sees a closed handle and reopens
     * it.
     */
    public void closeDatabase() {
        if (this.database != null) {
            this.database.close();
        }
    }


}
