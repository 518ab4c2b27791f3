package com.ixvoza.coala.view.spinnerwheel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvoza.coala.R;
import com.ixvoza.coala.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The date picker dialog of DateWheelView and DateWheelView2: a DatePicker, and a TimePicker when
 * the layout has one. The subclass writes the chosen moment into the target.
 */
abstract class DateDialog {

    private final Context mContext;
    private final int mLayout;

    DateDialog(Context context, int layout) {
        mContext = context;
        mLayout = layout;
    }

    /**
     * Opens at the date the target shows, or now when it shows none. title is the dialog title,
     * "" for none; with onlyFromToday the days before today cannot be picked.
     */
    public void showDateTimePicker(final TextView target, String title, boolean onlyFromToday) {
        View view = LayoutInflater.from(mContext).inflate(mLayout, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);

        Calendar c = Calendar.getInstance();
        if (onlyFromToday) {
            datePicker.setMinDate(System.currentTimeMillis() - 1000);
        }
        Date shown = DateUtils.parseStringToDate(target.getText().toString());
        if (shown != null) {
            c.setTime(shown);
        }
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (timePicker != null) {
                            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            chosen.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        write(target, chosen.getTime());
                    }
                })
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * Puts the chosen date into the target's text and tag.
     */
    abstract void write(TextView target, Date chosen);
}
