/*
 * Saves symptoms as schedule items, and create adds a createdAt default and a SymptomCreatedEvent
 * when a bus is present.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.service.event.SymptomCreatedEvent;
import com.squareup.otto.Bus;

import java.util.Date;

public class SymptomService extends ScheduleItemService {

    public SymptomService() {
        super();
    }

    public SymptomService(Bus bus) {
        super(bus);
    }

    public boolean save(Symptom symptom) {
        // Goes straight to the stored item, with no date default and no event.
        return create(symptom.asScheduleItem());
    }

    public boolean create(Symptom symptom) {

        if (symptom.getCreatedAt() == null)
            symptom.setCreatedAt(new Date());

        boolean result = create(symptom.asScheduleItem());
        // Posted regardless of the save result, and only when a bus was passed to the constructor.
        onCreated(symptom);
        return result;
    }

    protected void onCreated(Symptom symptom) {
        if (mBus != null)
            mBus.post(new SymptomCreatedEvent(symptom.asMap()));
    }

}
