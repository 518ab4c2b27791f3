/*
 * Saves notices as schedule items. create fills a missing createdAt and posts a NoticeCreatedEvent
 * when a bus was supplied.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.model.Notice;
import com.ixvoza.coala.service.event.NoticeCreatedEvent;
import com.squareup.otto.Bus;

import java.util.Date;

public class NoticeService extends ScheduleItemService {

    public NoticeService() {
        super();
    }

    public NoticeService(Bus bus) {
        super(bus);
    }

    public boolean save(Notice notice) {
        // Skips the createdAt default and the event that create adds.
        return create(notice.asScheduleItem());
    }

    public boolean create(Notice notice) {

        if (notice.getCreatedAt() == null)
            notice.setCreatedAt(new Date());

        // The event follows the save even if it returned false.
        boolean result = create(notice.asScheduleItem());
        onCreated(notice);
        return result;
    }

    protected void onCreated(Notice notice) {
        if (mBus != null)
            mBus.post(new NoticeCreatedEvent(notice.asMap()));
    }

}
