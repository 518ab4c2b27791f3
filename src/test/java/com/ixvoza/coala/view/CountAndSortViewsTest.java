/*
 * Drives two count dialogs and the sort popup on a bare Robolectric activity. confirm presses the
 * positive button of the latest dialog, then idles the main looper. The sort test registers this
 * class on an Otto Bus, so on collects each posted SortEvent code in mCodes. The popup is opened
 * anew for every choice.
 */
package com.ixvoza.coala.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.main.SortEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountAndSortViewsTest {

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> mCodes = new ArrayList<>();

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click queued on the main looper, so the text is written before
        // it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Both count dialogs open at the given count and write digits that Integer.valueOf reads. */
    @Test
    public void countDialogsWriteDigits() {
        TextView abortions = new TextView(mActivity);
        // The abortion dialog is confirmed untouched, so its starting count of 2 must be written
        // back as is.
        new AbortionCountDialog(mActivity).show(abortions, 2);
        confirm();
        assertEquals(2, (int) Integer.valueOf(abortions.getText().toString()));
        TextView births = new TextView(mActivity);
        new ConceiveCountDialog(mActivity).show(births, 0);
        ((NumberPicker) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setValue(3);
        confirm();
        assertEquals(3, (int) Integer.valueOf(births.getText().toString()));
    }

    /**
     * After bus.register, Otto calls this for each posted SortEvent. Codes are appended in posting
     * order.
     */
    @Subscribe public void on(SortEvent event) { mCodes.add(event.sort); }

    /** Each choice sets the label, closes the popup and posts the code MainFragment switches on. */
    @Test
    public void sortChoicesPostTheirCodes() {
        ImageView arrow = new ImageView(mActivity);
        TextView label = new TextView(mActivity);
        mActivity.setContentView(label);
        Bus bus = new Bus();
        bus.register(this);

        int[] ids = {R.id.sort_all, R.id.sort_task, R.id.sort_note, R.id.sort_symptom, R.id.sort_notice};
        String[] labels = {"全部", "任务", "日记", "症状", "提醒"};
        for (int i = 0; i < ids.length; i++) {
            // The popup is shown again each round because every choice closes it;
            // getLatestPopupWindow then gives the one just shown.
            SortPopView.show(mActivity, arrow, label, bus);
            PopupWindow popup = shadowOf(mActivity.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(ids[i]).performClick();
            assertEquals(labels[i], label.getText().toString());
            assertFalse(popup.isShowing());
        }
        // "All" posts -1; task, note, symptom and notice post 0 to 3, in the order of ids.
        assertEquals(List.of(-1, 0, 1, 2, 3), mCodes);
    }
}
