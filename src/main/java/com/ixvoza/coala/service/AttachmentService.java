/*
 * Attachment lookups by schedule item over BaseService, with an optional event bus.
 */
package com.ixvoza.coala.service;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.ixvoza.coala.model.Attachment;
import com.squareup.otto.Bus;

import java.util.List;

public class AttachmentService extends BaseService<Attachment> {

    protected Bus mBus;

    public AttachmentService() {
        super();
    }

    public AttachmentService(Bus bus) {
        // Runs the no-argument constructor first, so the model class is resolved before the bus is
        // stored.
        this();
        mBus = bus;
    }

    public List<Attachment> search(String scheduleItemId) {

        // With a null id, no condition is added and every attachment is returned.
        From select = new Select().from(modelClass);

        if (scheduleItemId != null)
            select.where("schedule_item_id = ?", scheduleItemId);

        return select.execute();
    }

}
