/*
 * Generic data access for one ActiveAndroid model class: save, delete, load by id or uuid, and
 * filter by province or city. Every query uses modelClass, so it must be set by one of the two
 * constructors.
 */
package com.ixvoza.coala.service;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.ixvoza.coala.util.GenericUtils;

import java.util.List;
import java.util.UUID;

public class BaseService<T extends Model> {

    protected Class<T> modelClass;

    @SuppressWarnings("unchecked")
    public BaseService() {
        // Resolves the model class from the runtime class's generic superclass. This works for a
        // direct subclass such as HospitalService, while ScheduleItemService passes its class
        // explicitly.
        modelClass = (Class<T>) GenericUtils.getSuperClassGenericType(this.getClass());
    }

    public BaseService(Class<T> clazz) {
        modelClass = clazz;
    }

    /**
     * Identical to update: both save, and a null model returns false without touching the
     * database.
     */
    public boolean create(T model) {

        if (model != null) {
            model.save();
            return true;
        }
        return false;
    }

    public boolean update(T model) {

        if (model != null) {
            model.save();
            return true;
        }
        return false;
    }

    public boolean delete(T model) {

        if (model != null) {
            model.delete();
            return true;
        }
        return false;
    }

    /**
     * Returns true whether or not a row with that id existed.
     */
    public boolean delete(long id) {
        Model.delete(modelClass, id);
        return true;
    }

    public T find(long id) {
        return Model.load(modelClass, id);
    }

    public T findByUuid(String uuid) {
        return new Select().from(modelClass).where("uuid = ?", uuid).executeSingle();
    }
    /**
     * The province and city finders assume the model table has such a column.
     */
    public List<T> findByProvince(String province) {
        return new Select().from(modelClass).where("province = ?", province).execute();
    }
    public List<T> findByCity(String city) {
        return new Select().from(modelClass).where("city = ?", city).execute();
    }

    public boolean deleteByUuid(String uuid) {
        // A Delete's execute() returns null, so whether the row existed is looked up first.
        boolean found = findByUuid(uuid) != null;
        new Delete().from(modelClass).where("uuid = ?", uuid).execute();
        return found;
    }

    public List<T> all() {
        // Ordered by the row id, which usually matches insertion order.
        return new Select().from(modelClass).orderBy("ID ASC").execute();
    }

    protected String newUuid() {
        return UUID.randomUUID().toString();
    }


}
