/*
 * Creates the glshare.db database at version 1, with its single table made on first open.
 */
package com.quaratra.ANMP.popups;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind KeyProvider: one table of unique keys and their values.
 */
class SharedDataOpenHelper extends SQLiteOpenHelper
{
    SharedDataOpenHelper(Context context)
    {
        // No cursor factory; raising the version number would call onUpgrade, which changes
        // nothing.
        super(context, "glshare.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // UNIQUE on key makes a second insert of the same key fail, so writers update first and
        // insert only when no row changed, as AddOrUpdate does.
        db.execSQL("CREATE TABLE glshare (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT UNIQUE, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
