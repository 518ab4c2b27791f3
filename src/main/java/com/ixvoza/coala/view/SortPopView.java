package com.ixvoza.coala.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.main.SortEvent;
import com.squareup.otto.Bus;

/**
 * Drop-down of the list filters below the sort label. A choice sets the label and posts a
 * SortEvent with the code MainFragment.onSortEvent switches on; the arrow points up while open.
 */
public class SortPopView {

    private static final int[] IDS = {R.id.sort_all, R.id.sort_task, R.id.sort_note,
            R.id.sort_symptom, R.id.sort_notice};

    // -1 all, 0 task, 1 note, 2 symptom, 3 notice, in the order of IDS.
    private static final int[] CODES = {-1, 0, 1, 2, 3};

    public static void show(Activity activity, final ImageView arrow, final TextView label,
                            final Bus bus) {
        View content = LayoutInflater.from(activity).inflate(R.layout.view_sort_pop, null);
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOutsideTouchable(true);

        for (int i = 0; i < IDS.length; i++) {
            final TextView choice = (TextView) content.findViewById(IDS[i]);
            final int code = CODES[i];
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    label.setText(choice.getText());
                    popup.dismiss();
                    bus.post(new SortEvent(code));
                }
            });
        }

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.animate().rotation(0);
            }
        });
        arrow.animate().rotation(180);
        popup.showAsDropDown(label);
    }
}
