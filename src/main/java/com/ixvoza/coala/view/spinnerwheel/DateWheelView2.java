package com.ixvoza.coala.view.spinnerwheel;

import android.content.Context;
import android.widget.TextView;

import com.ixvoza.coala.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date-only picker for the due date. The text shows "yyyy年MM月dd日"; the tag holds the server's
 * "yyyy-MM-dd", which registration sends as "edd".
 */
public class DateWheelView2 extends DateDialog {

    public DateWheelView2(Context context) {
        super(context, R.layout.view_date_wheel2);
    }

    @Override
    void write(TextView target, Date chosen) {
        target.setText(new SimpleDateFormat("yyyy年MM月dd日").format(chosen));
        target.setTag(new SimpleDateFormat("yyyy-MM-dd").format(chosen));
    }
}
