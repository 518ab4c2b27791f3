package com.ixvoza.coala.feature.task.event;

/**
 * Indicates a return to the detail of the schedule item
 */
public class BackEvent {
}
