// Small stand-in for the ActiveAndroid library, written for this project.
package com.activeandroid;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A row of the table named by the subclass's @Table. Subclasses need a public no-argument
 * constructor: loaded rows are built through it.
 */
public abstract class Model {

    /**
     * Row id: null until the first save, -1 after an insert the table refused.
     */
    Long mId;

    public final Long getId() {
        return mId;
    }

    /**
     * Inserts the row on its first save and updates it by id afterwards. An insert refused by a
     * unique column is logged by SQLite and leaves the row unsaved.
     */
    public final void save() {
        TableInfo table = ActiveAndroid.getTableInfo(getClass());
        if (mId == null)
            mId = ActiveAndroid.getDatabase().insert(table.getTableName(), null, table.toValues(this));
        else
            ActiveAndroid.getDatabase().update(table.getTableName(), table.toValues(this),
                    TableInfo.ID + " = ?", new String[]{mId.toString()});
    }

    public final void delete() {
        delete(getClass(), mId);
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        return new Select().from(type).where(TableInfo.ID + " = ?", id).executeSingle();
    }

    public static void delete(Class<? extends Model> type, long id) {
        new Delete().from(type).where(TableInfo.ID + " = ?", id).execute();
    }

    /**
     * Rows of type whose foreignKey column holds this row's id.
     */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        String table = ActiveAndroid.getTableInfo(type).getTableName();
        return new Select().from(type).where(table + "." + foreignKey + " = ?", getId()).execute();
    }
}
