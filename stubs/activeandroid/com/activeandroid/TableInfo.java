// Small stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The table of one model class: its @Column fields, and rows to and from them. A Date is stored
 * as epoch milliseconds, a boolean as 1 or 0.
 */
public final class TableInfo {

    static final String ID = "Id";

    private final Class<? extends Model> mType;
    private final String mTableName;
    private final List<Field> mFields = new ArrayList<Field>();

    TableInfo(Class<? extends Model> type) {
        mType = type;
        mTableName = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    mFields.add(field);
                }
            }
        }
    }

    public String getTableName() {
        return mTableName;
    }

    void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + mTableName
                + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        List<String> indexes = new ArrayList<String>();
        for (Field field : mFields) {
            Column column = field.getAnnotation(Column.class);
            // column.name() is used as is, so an empty name gives a broken column definition,
            // unlike ActiveAndroid, which falls back to the field name.
            sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
            if (column.unique())
                sql.append(" UNIQUE ON CONFLICT FAIL");
            if (column.index())
                indexes.add("CREATE INDEX IF NOT EXISTS index_" + mTableName + "_" + column.name()
                        + " ON " + mTableName + " (" + column.name() + ")");
        }
        db.execSQL(sql.append(')').toString());
        for (String index : indexes)
            db.execSQL(index);
    }

    /**
     * float and boxed Double fields get INTEGER here, unlike ActiveAndroid, which gives them REAL.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class)
            return "TEXT";
        if (type == double.class)
            return "REAL";
        return "INTEGER"; // int, long, boolean, Date
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : mFields) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(model);
                if (value == null)
                    values.putNull(name);
                else if (value instanceof Date)
                    values.put(name, ((Date) value).getTime());
                else if (value instanceof Boolean)
                    values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Integer)
                    values.put(name, (Integer) value);
                else if (value instanceof Long)
                    values.put(name, (Long) value);
                else if (value instanceof Double)
                    values.put(name, (Double) value);
                else
                    values.put(name, (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /**
     * Each row of the cursor as a new instance of the model class; a NULL column leaves its field
     * at the default.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> load(Cursor cursor) {
        List<T> rows = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                // Every load builds fresh instances, unlike ActiveAndroid, which reuses the cached
                // instance for an id already loaded.
                Model row = mType.getConstructor().newInstance();
                row.mId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                for (Field field : mFields) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    if (cursor.isNull(index))
                        continue;
                    Class<?> type = field.getType();
                    if (type == Date.class)
                        field.set(row, new Date(cursor.getLong(index)));
                    else if (type == boolean.class)
                        field.setBoolean(row, cursor.getInt(index) != 0);
                    else if (type == int.class)
                        field.setInt(row, cursor.getInt(index));
                    else if (type == long.class)
                        field.setLong(row, cursor.getLong(index));
                    else if (type == double.class)
                        field.setDouble(row, cursor.getDouble(index));
                    else
                        field.set(row, cursor.getString(index));
                }
                rows.add((T) row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }
}
