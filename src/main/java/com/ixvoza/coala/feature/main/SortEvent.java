/*
 * Bus event carrying a sort code; -1 means all items.
 */
package com.ixvoza.coala.feature.main;

public class SortEvent {

    public int sort = -1;

    public SortEvent(int sort) {
        this.sort = sort;
    }

}
