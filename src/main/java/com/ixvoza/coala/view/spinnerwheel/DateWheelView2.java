package com.ixvoza.coala.view.spinnerwheel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date-only picker for the due date. The text shows "yyyy年MM月dd日"; the tag holds the server's
 * "yyyy-MM-dd", which registration sends as "edd".
 */
public class DateWheelView2 {

    private final Context mContext;

    public DateWheelView2(Context context) {
        mContext = context;
    }

    /**
     * Opens at the date the target shows, or today when it shows none. title is the dialog title,
     * "" for none; with onlyFromToday the days before today cannot be picked.
     */
    public void showDateTimePicker(final TextView target, String title, boolean onlyFromToday) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_date_wheel2, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);

        Calendar c = Calendar.getInstance();
        if (onlyFromToday) {
            datePicker.setMinDate(System.currentTimeMillis() - 1000);
        }
        Date shown = DateUtils.parseStringToDate(target.getText().toString());
        if (shown != null) {
            c.setTime(shown);
        }
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        Date date = chosen.getTime();
                        target.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
                        target.setTag(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    }
                })
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
