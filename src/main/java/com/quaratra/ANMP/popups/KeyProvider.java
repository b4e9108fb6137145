/*
 * Serves a single table, "glshare", through one URI path, "key", under its authority. query,
 * insert, update and delete each reject any other URI with IllegalArgumentException and run
 * against the database from SharedDataOpenHelper. Writes notify observers of the URI, and query
 * registers its cursor on that URI, so watchers of results can requery after changes. getType
 * returns null instead of throwing for other URIs.
 */
package com.quaratra.ANMP.popups;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class KeyProvider extends ContentProvider {

    /**
     * Matches the authority and path registered below, so it is the one URI the operations accept.
     */
    public static final Uri CONTENT_URI=Uri.parse("content://com.quaratra.ANMP.CBHM.KeyProvider/key");
    private SharedDataOpenHelper dbHelper;
    private static final UriMatcher uriMatcher=new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Match code 1 is the only case every operation handles.
        uriMatcher.addURI("com.quaratra.ANMP.CBHM.KeyProvider", "key", 1);
    }

    @Override
    public boolean onCreate() {
        // The helper is made here, before any other call; the database itself is opened lazily by
        // getReadableDatabase or getWritableDatabase.
        this.dbHelper=new SharedDataOpenHelper(getContext());

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb=new SQLiteQueryBuilder();

        qb.setTables("glshare");

        switch(uriMatcher.match(uri)) {
            case 1:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }

        // Projection, selection, arguments and sort order are passed straight through, with no
        // grouping or having clause.
        Cursor c=qb.query(dbHelper.getReadableDatabase(),
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder);

        // Ties the cursor to the URI so the notifyChange calls in insert, update and delete reach
        // it.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int count=0;
        int match=uriMatcher.match(uri);

        SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();

        switch (match) {
            case 1:
                count=sqlDB.delete("glshare",
                        where,
                        whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown or Invalid URI "+uri);
        }

        // Observers are notified even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public String getType(Uri uri) {
        String type=null;

        switch (uriMatcher.match(uri)) {
            case 1:
                // Any URI that does not match falls through and gets null.
                type="vnd.android.cursor.dir/mt-key";
                break;
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (uriMatcher.match(uri)!=1) {
            throw new IllegalArgumentException("Invalid URI for insert");
        }

        SQLiteDatabase sqlDB=dbHelper.getWritableDatabase();

        long id = sqlDB.insert("glshare", null, initialValues);

        if (id > 0) {
            Uri retUri = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(uri, null);
            return retUri;
        }

        throw new SQLException("Failed to insert row into "+uri);
    }

    @Override
    public int update(Uri uri, ContentValues values,
                      String where, String[] whereArgs) {
        int count=0;
        int match=uriMatcher.match(uri);

        SQLiteDatabase db=dbHelper.getWritableDatabase();

        switch (match){
            case 1:
                count=db.update("glshare",
                        values,
                        where,
                        whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");

        }

        // Notifies observers whatever the count, including zero updated rows.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
