/*
 * Provides the app's data from a prebuilt SQLite file shipped in the assets. The file is copied
 * into the app's database folder on first run, when it is missing or when the stored version is
 * older. Queries go through a connection opened directly on that file, so the helper's create and
 * upgrade hooks do nothing. getInstance hands out one shared object, and callers call open, run a
 * query and call close. The reads cover the Categories table and the Contents table (paged rows
 * per category, one row by id, random related rows, text search, favorites) and a favorite-flag
 * update. The paged reads add OFFSET only when it is not zero.
 */
package com.lanvinor.traditionalmedicine.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanvinor.traditionalmedicine.Others.Shared;
import com.lanvinor.traditionalmedicine.entities.Category;
import com.lanvinor.traditionalmedicine.entities.Content;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseAdapter extends SQLiteOpenHelper {
    /**
     * Connection set by open and used by every query method. Calling a query before open has run
     * leaves this null.
     */
    private SQLiteDatabase db;
    /**
     * Folder path with a trailing slash, so the file name can be appended directly.
     */
    private static String db_location;
    private static final int db_version = 1;
    private static final String db_name = "db_publicInfo.db";
    private Context context;
    private static final String tbl_categories = "Categories";
    private static final String tbl_contents = "Contents";
    private static final String key_id = "id";
    private static final String key_name = "name";
    private static final String key_count = "count";
    private static final String key_sub_id = "sub_id";
    private static final String key_content = "content";
    private static final String key_title = "title";
    private static final String key_favorite = "favorite";
    private Shared shared;
    private static DatabaseAdapter instance;
    private static String TAG = DatabaseAdapter.class.getSimpleName();

    public static DatabaseAdapter getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the shared instance holds no reference to an
            // Activity.
            instance = new DatabaseAdapter(context.getApplicationContext());
        }
        return instance;
    }

    public DatabaseAdapter(Context context) {
        super(context, db_name, null, db_version);
        this.context = context;
        shared = new Shared(context);
        db_location = context.getDatabasePath(db_name).getParent() + "/";
        // A copy happens when the stored version is below db_version or when the file is gone.
        // Otherwise the existing file, with its saved favorites, is kept.
        if (shared.getDbVersion() < db_version || !db_exists()) {
            // The version is stored only after a whole copy, so a failed copy is tried again at
            // the next start.
            if (check_database()) shared.setDbVersion(db_version);
        }
    }

    private boolean db_exists() {
        try {
            // Any error while checking counts as a missing file, which leads to a fresh copy.
            return new File(db_location + db_name).exists();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            return false;
        }
    }

    private boolean check_database() {
        try {
            File db_folder = new File(db_location);
            // mkdir creates only the last folder in the path.
            if (!db_folder.exists()) db_folder.mkdir();
            File db_file = new File(db_location + db_name);
            // The old file is deleted first, so the copied asset replaces it entirely.
            if (db_file.exists()) db_file.delete();
            // An error opening the asset or the output file returns false, so the version is not
            // stored.
            return copy_db(context.getAssets().open(db_name), new FileOutputStream(db_file));
        } catch (Exception ex) {
            return false;
        }
    }

    private boolean copy_db(InputStream myInput, OutputStream myOutput) {
        try {
            // The file is copied in 1 KB chunks. A 2500-byte asset takes reads of 1024, 1024 and
            // 452 bytes, and then read returns -1, which ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
            return true;
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.getMessage());
            return false;
        }
    }

    /**
     * Open db connection
     */
    public void open() {
        // Calling open again while the connection is open does nothing.
        if (db != null && db.isOpen()) return;
        // Opens the copied file read-write at its full path. It throws if the file is not there.
        db = SQLiteDatabase.openDatabase(db_location + db_name, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Close db connection
     */
    @Override
    public void close() {
        // The field is kept after closing. open checks isOpen, so a later open still reconnects.
        if (db != null) db.close();
    }

    /**
     * The schema and rows come from the copied asset, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * ====== Get Categories from DB =======
     */
    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        // Categories are returned in id order. An empty table gives an empty list.
        String query = "SELECT * FROM Categories ORDER BY id";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                Category category = new Category();
                category.setId(cursor.getInt(cursor.getColumnIndex(key_id)));
                category.setName(cursor.getString(cursor.getColumnIndex(key_name)));
                category.setCount(cursor.getString(cursor.getColumnIndex(key_count)));
                categories.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return categories;
    }

    /**
     * ========= Get Sub Categories from DB =======
     */
    public ArrayList<Content> getSubCat(int catId, int limit, int offset) {
        ArrayList<Content> contents = new ArrayList<>();
        // For catId 5, limit 10 and offset 20, the query ends with "WHERE sub_id = 5 ORDER BY id
        // LIMIT 10 OFFSET  20" and returns the 21st to 30th rows. Ordering by id keeps the pages
        // consistent from one call to the next.
        String query = "SELECT id,title,favorite from Contents WHERE sub_id = " + catId + " ORDER BY id LIMIT " + limit;
        // Leaving out OFFSET for 0 gives the same rows as OFFSET 0.
        if (offset != 0)
            query = query + " OFFSET  " + offset;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                Content content = new Content();
                content.setId(cursor.getInt(cursor.getColumnIndex(key_id)));
                content.setTitle(cursor.getString(cursor.getColumnIndex(key_title)));
                content.setFavorite(cursor.getInt(cursor.getColumnIndex(key_favorite)));
                contents.add(content);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contents;
    }

    public void update_sub_cat(int fave,int id){
        String query = "UPDATE Contents SET favorite = "+fave+" WHERE id = "+id;
        // rawQuery only prepares the statement. It is stepped, and so executed, when moveToFirst
        // runs below.
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            while (cursor.moveToNext()) ;
        }
        cursor.close();
    }

    public Content getSubCatById(int id){
        // When no row has this id, an empty Content is returned, not null.
        Content content = new Content();
        String query = "SELECT * FROM Contents WHERE id = "+id;
        Cursor cursor = db.rawQuery(query,null);

        // Every matching row writes into the same object, so if more than one row matched, the
        // last one's values would remain.
        if (cursor.moveToFirst()) {
            do {
                content.setId(cursor.getInt(cursor.getColumnIndex(key_id)));
                content.setTitle(cursor.getString(cursor.getColumnIndex(key_title)));
                content.setContent(cursor.getString(cursor.getColumnIndex(key_content)));
                content.setFavorite(cursor.getInt(cursor.getColumnIndex(key_favorite)));
                content.setSub_id(cursor.getInt(cursor.getColumnIndex(key_sub_id)));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return content;
    }

    public ArrayList<Content> getRelatedSubCat(int subCatId){
        ArrayList<Content> contents = new ArrayList<>();
        // Returns up to 10 rows of the category in random order, with only id and title filled in.
        String query = "SELECT id,title FROM Contents WHERE sub_id = "+subCatId+" ORDER BY RANDOM() limit 10";
        Cursor cursor = db.rawQuery(query,null);

        if (cursor.moveToFirst()) {
            do {
                Content content = new Content();
                content.setId(cursor.getInt(cursor.getColumnIndex(key_id)));
                content.setTitle(cursor.getString(cursor.getColumnIndex(key_title)));
                contents.add(content);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return contents;
    }

    /**
     * ======= Search Request =========
     *
     * @param search text to look for in title or content
     */
    public ArrayList<Content> searchRequest(String search,int limit,int offset) {
        ArrayList<Content> contents = new ArrayList<>();
        String query = "SELECT id,title,favorite from Contents WHERE (title like ? OR content like ?) ORDER BY id LIMIT "+limit;
        if (offset != 0)
            query = query + " OFFSET " + offset;
        // "tea" becomes "%tea%", which matches the text anywhere in the title or content. It is
        // passed as a bound argument, not joined into the SQL.
        String pattern = "%" + search + "%";
        Cursor cursor = db.rawQuery(query, new String[]{pattern, pattern});

        if (cursor.moveToFirst()) {
            do {
                Content content = new Content();
                content.setId(cursor.getInt(cursor.getColumnIndex(key_id)));
                content.setTitle(cursor.getString(cursor.getColumnIndex(key_title)));
                content.setFavorite(cursor.getInt(cursor.getColumnIndex(key_favorite)));
                contents.add(content);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contents;
    }

    /**
     * Get favorite contents
     *
     * @param limit
     * @param offset
     * @return
     */
    public ArrayList<Content> getFavorites(int limit, int offset){
        ArrayList<Content> contents = new ArrayList<>();
        // Only rows whose favorite is exactly 1 are returned, in id order and paged like
        // getSubCat.
        String query = "SELECT id,title,favorite from Contents WHERE favorite = 1 ORDER BY id LIMIT "+limit;
        if(offset != 0)
            query+= " OFFSET "+offset;

        Cursor cursor = db.rawQuery(query,null);

        if(cursor.moveToFirst()){
            do{
                Content content = new Content();
                content.setId(cursor.getInt(cursor.getColumnIndex(key_id)));
                content.setTitle(cursor.getString(cursor.getColumnIndex(key_title)));
                content.setFavorite(cursor.getInt(cursor.getColumnIndex(key_favorite)));
                contents.add(content);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return contents;
    }
}
