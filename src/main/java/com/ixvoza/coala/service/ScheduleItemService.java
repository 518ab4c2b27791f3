/*
 * Queries and existence checks on schedule items, using a fixed ScheduleItem model class.
 * Subclasses for notes, notices and symptoms share this table through their super calls.
 */
package com.ixvoza.coala.service;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.ixvoza.coala.model.ScheduleItem;
import com.squareup.otto.Bus;

import java.util.List;

public class ScheduleItemService extends BaseService<ScheduleItem> {

    protected Bus mBus;

    public ScheduleItemService() {
        super(ScheduleItem.class);
    }

    public ScheduleItemService(Bus bus) {
        this();
        mBus = bus;
    }

    /**
     * Each non-null argument adds a where clause, and a null leaves that column unfiltered.
     * Results are always ordered by created_at ascending.
     */
    public List<ScheduleItem> search(String userId, String itemType, String time, String status) {

        From select = new Select().from(modelClass);

        if (userId != null)
            select.where("user_id = ?", userId);

        if (itemType != null)
            select.where("item_type = ?", itemType);

        // The time string is compared with created_at, so it should use the same stored form.
        if (time != null)
            select.where("created_at >= ?", time);

        if (status != null)
            select.where("status =  ?",status);
        select.orderBy("created_at ASC");

        return select.execute();
    }
    /**
     * Returns true when at least one row matches. The subject filter applies only when both
     * subjects are given, so with all arguments null the method reports whether the table has any
     * row.
     */
    public boolean isInitData(String userId,String subject1 ,String subject2){
        boolean exists =true;
        From select = new Select().from(modelClass);

        if (userId != null)
            select.where("user_id = ?", userId);

        if (subject1 != null&&subject2 != null)
            select.where("(subject = ? or subject = ?)", subject1, subject2);

        List<ScheduleItem>  list=select.execute();
        if(list==null||list.isEmpty()){
            exists=false;
        }
        return exists;
    }
}
