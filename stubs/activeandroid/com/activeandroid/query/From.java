// Small stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The rows of one table that a Select reads or a Delete removes. Chained where() clauses must all
 * hold (AND); their arguments are bound as SQL parameters.
 */
public final class From {

    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final List<String> mClauses = new ArrayList<String>();
    private final List<String> mArguments = new ArrayList<String>();
    private String mOrderBy;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /**
     * A Date argument is compared as epoch milliseconds and a Boolean as 1 or 0, like the stored
     * columns. A null argument fails, as in ActiveAndroid.
     */
    public From where(String clause, Object... args) {
        mClauses.add("(" + clause + ")");
        for (Object arg : args) {
            if (arg instanceof Date)
                arg = ((Date) arg).getTime();
            else if (arg instanceof Boolean)
                arg = (Boolean) arg ? 1 : 0;
            mArguments.add(arg.toString());
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    /**
     * The selected rows; null for a Delete.
     */
    public <T extends Model> List<T> execute() {
        return run(null);
    }

    /**
     * The first selected row, or null when none matches; null for a Delete.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = run("1");
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> run(String limit) {
        TableInfo table = ActiveAndroid.getTableInfo(mType);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String where = TextUtils.join(" AND ", mClauses);
        String[] args = mArguments.toArray(new String[mArguments.size()]);
        if (mDelete) {
            db.delete(table.getTableName(), where, args);
            return null;
        }
        Cursor cursor = db.query(table.getTableName(), null, where, args, null, null, mOrderBy, limit);
        try {
            return table.load(cursor);
        } finally {
            cursor.close();
        }
    }
}
