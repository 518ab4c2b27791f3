package com.ixvoza.coala.view;

import android.content.Context;

/**
 * Picks the number of births and writes it into the target as plain digits.
 */
public class ConceiveCountDialog extends CountDialog {

    public ConceiveCountDialog(Context context) {
        super(context, "生产胎数");
    }
}
