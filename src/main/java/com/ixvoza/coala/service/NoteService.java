/*
 * Stores notes as schedule items, and create also posts a creation event on the bus when one was
 * given. Its modelClass is ScheduleItem through ScheduleItemService.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.service.event.NoteCreatedEvent;
import com.squareup.otto.Bus;

import java.util.Date;
import java.util.List;

public class NoteService extends ScheduleItemService {

    public NoteService() {
        super();
    }

    public NoteService(Bus bus) {
        super(bus);
    }

    public void saveNotes(List<Note> list) {
        for (Note note : list) {
            // This calls the inherited create for a schedule item, so there is no createdAt
            // default and no event.
            create(note.asScheduleItem());
        }
    }

    public boolean save(Note note) {
        // Same as create but without the createdAt default or the event.
        return create(note.asScheduleItem());
    }

    public boolean create(Note note) {

        if (note.getCreatedAt() == null)
            note.setCreatedAt(new Date());

        // The default date is set on the note before conversion so that the stored item carries
        // it. The event is posted whatever the save returned.
        boolean result = create(note.asScheduleItem());
        onCreated(note);
        return result;
    }

    protected void onCreated(Note note) {
        if (mBus != null)
            mBus.post(new NoteCreatedEvent(note.asMap()));
    }

}
