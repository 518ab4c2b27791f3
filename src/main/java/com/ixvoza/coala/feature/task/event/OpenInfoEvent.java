package com.ixvoza.coala.feature.task.event;

/**
 * Indicates that the editor of the schedule item should be open
 */
public class OpenInfoEvent {
}
