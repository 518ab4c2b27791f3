/*
 * An empty message object whose type alone carries the meaning; it holds no data.
 */
package com.ixvoza.coala.feature.main;

public class GotoTodayEvent {

    public GotoTodayEvent() {
        
    }
    
}
