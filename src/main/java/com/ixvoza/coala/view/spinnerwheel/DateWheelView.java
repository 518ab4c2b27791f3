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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time picker. The chosen time goes into the target's text and tag as
 * "yyyy年MM月dd日 HH时mm分", the pattern the save handlers parse the tag with.
 */
public class DateWheelView {

    private final Context mContext;

    public DateWheelView(Context context) {
        mContext = context;
    }

    /**
     * Opens at the time the target shows, or now when it shows none. title is the dialog title,
     * "" for none; with onlyFromToday the days before today cannot be picked.
     */
    public void showDateTimePicker(final TextView target, String title, boolean onlyFromToday) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_date_wheel, null);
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
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        String time = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(chosen.getTime());
                        target.setText(time);
                        target.setTag(time);
                    }
                })
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
