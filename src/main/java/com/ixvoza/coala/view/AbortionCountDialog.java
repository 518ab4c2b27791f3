package com.ixvoza.coala.view;

import android.content.Context;

/**
 * Picks the number of abortions and writes it into the target as plain digits.
 */
public class AbortionCountDialog extends CountDialog {

    public AbortionCountDialog(Context context) {
        super(context, "流产次数");
    }
}
