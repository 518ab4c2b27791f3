/*
 * Stores Task objects as ScheduleItem rows through the inherited create(ScheduleItem). save only
 * stores the row, as SyncService does for server records. create fills in a missing creation time,
 * stores the row, and then posts a TaskCreatedEvent with task.asMap() when a bus is set. It posts
 * the event whether or not the store succeeded, and SyncService then uploads the task.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.model.Task;
import com.ixvoza.coala.service.event.TaskCreatedEvent;
import com.squareup.otto.Bus;

import java.util.Date;

public class TaskService extends ScheduleItemService {
    public TaskService() {
        super();
    }

    public TaskService(Bus bus) {
        super(bus);
    }

    public boolean save(Task task) {
        return create(task.asScheduleItem());
    }

    public boolean create(Task task) {
        if (task.getCreatedAt() == null) {
            task.setCreatedAt(new Date());
        }

        boolean result = create(task.asScheduleItem());
        onCreated(task);
        return result;
    }

    protected void onCreated(Task task) {
        if (mBus != null) {
            mBus.post(new TaskCreatedEvent(task.asMap()));
        }
    }
}
