/*
 * Differs from Task only in setting itemType to notice after Task's constructor.
 */
package com.ixvoza.coala.model;

/**
 * 提醒，是一种任务，可以设定确切时间。
 */
public class Notice extends Task {

    public Notice() {
        super();
        itemType = "notice";
    }
}
