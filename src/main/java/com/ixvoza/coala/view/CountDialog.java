/*
 * Shows a number picker from 0 to 10 in a dialog with the subclass's title. Confirming writes the
 * chosen value into the target view as plain digits, and cancelling leaves the target unchanged.
 */
package com.ixvoza.coala.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks a count under the given title and writes it into the target as plain digits.
 */
class CountDialog {

    private static final int MAX_COUNT = 10;

    private final Context mContext;
    private final String mTitle;

    CountDialog(Context context, String title) {
        mContext = context;
        mTitle = title;
    }

    /**
     * The picker starts at initial.
     */
    public void show(final TextView target, int initial) {
        final NumberPicker picker = new NumberPicker(mContext);
        // Blocking descendant focus keeps the picker's text field from taking focus and opening
        // the keyboard, so the value changes only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(MAX_COUNT);
        // The picker clamps an initial value outside 0 to 10 to the nearest bound, so 12 shows as
        // 10.
        picker.setValue(initial);
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(String.valueOf(picker.getValue()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
