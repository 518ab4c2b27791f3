// Small stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's one SQLite database. The table of a model class, with its indexes, is created
 * the first time the class is used.
 */
public final class ActiveAndroid {

    private static final String DATABASE_NAME = "Application.db";

    private static SQLiteDatabase sDatabase;
    private static final Map<Class<?>, TableInfo> sTables = new HashMap<Class<?>, TableInfo>();

    private ActiveAndroid() {
    }

    /**
     * Opens the database; a later call (a new Application, as in each Robolectric test) reopens
     * it.
     */
    public static synchronized void initialize(Context context) {
        dispose();
        sDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public static synchronized void dispose() {
        if (sDatabase != null)
            sDatabase.close();
        sDatabase = null;
        sTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return sDatabase;
    }

    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo table = sTables.get(type);
        if (table == null) {
            table = new TableInfo(type);
            table.create(sDatabase);
            sTables.put(type, table);
        }
        return table;
    }
}
