package com.ixvoza.coala.view.spinnerwheel;

import android.content.Context;
import android.widget.TextView;

import com.ixvoza.coala.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time picker. The chosen time goes into the target's text and tag as
 * "yyyy年MM月dd日 HH时mm分", the pattern the save handlers parse the tag with.
 */
public class DateWheelView extends DateDialog {

    public DateWheelView(Context context) {
        super(context, R.layout.view_date_wheel);
    }

    @Override
    void write(TextView target, Date chosen) {
        String time = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(chosen);
        target.setText(time);
        target.setTag(time);
    }
}
