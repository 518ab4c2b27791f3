package com.ixvoza.coala.service.event;

/**
 * Posted after login to fetch the user's stored items from the server.
 */
public class SaveServerMyDataEvent {
}
