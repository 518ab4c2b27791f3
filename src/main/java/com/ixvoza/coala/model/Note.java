/*
 * Adds a feeling text to EventFeed and carries it into both of the base class's conversions.
 */
package com.ixvoza.coala.model;

import java.util.Map;

public class Note extends EventFeed {
    protected String feeling;

    public Note() {
        super();
        // Runs after super(), so it replaces whatever itemType the base constructor set.
        // Subclasses overwrite it again the same way.
        itemType = "note";
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public ScheduleItem asScheduleItem() {
        ScheduleItem model = super.asScheduleItem();
        // A null feeling leaves the value the base conversion produced.
        if(feeling != null){
            model.feeling = feeling;
        }
        return model;
    }

    public Map asMap(){
        Map attrs = super.asMap();
        if(feeling != null){
            attrs.put("feeling", feeling);
        }
        return attrs;
    }
}
