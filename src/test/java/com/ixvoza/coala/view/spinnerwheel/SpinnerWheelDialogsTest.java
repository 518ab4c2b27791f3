/*
 * Tests the date pickers and the hospital cascade dialog using AppTestCase helpers such as start,
 * confirmDialog, waitFor and register. The date test fills the platform pickers in the latest
 * dialog, then checks that the text and tag written to the target parse back with DateUtils. The
 * hospital test starts LaunchActivity and waits on waitForHospitals, then long-presses the
 * hospital group twice. Logged out, the save is refused and nothing is stored. With a registered
 * user's uuid as the session token, the province, city and hospital pickers cascade, and the
 * choice is shown on screen and kept in storage.
 */
package com.ixvoza.coala.view.spinnerwheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.hospital.HospitalActivity;
import com.ixvoza.coala.feature.launch.LaunchActivity;
import com.ixvoza.coala.service.HospitalService;
import com.ixvoza.coala.util.DateUtils;
import com.ixvoza.library.content.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SpinnerWheelDialogsTest extends AppTestCase {

    /** The pickers write the text and tag formats that the save handlers parse back. */
    @Test
    public void datePickersWriteTextAndTagThatParseBack() {
        Activity host = start(Activity.class);
        TextView target = new TextView(host);
        new DateWheelView(host).showDateTimePicker(target, "", false);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(2016, 9, 1);
        TimePicker time = (TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timePicker);
        time.setCurrentHour(21);
        time.setCurrentMinute(5);
        confirmDialog();
        assertEquals("2016年10月01日 21时05分", target.getText().toString());
        // Here the tag, not the Chinese text, is parsed back, and it must give the exact minute.
        assertEquals(new GregorianCalendar(2016, 9, 1, 21, 5).getTime(), DateUtils.parseStringToDate((String) target.getTag()));

        // DateWheelView2 writes only a date: the Chinese form as text and yyyy-MM-dd as tag. Both
        // parse to midnight.
        new DateWheelView2(host).showDateTimePicker(target, "", false);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(2016, 9, 2);
        confirmDialog();
        assertEquals("2016年10月02日", target.getText().toString());
        assertEquals("2016-10-02", target.getTag());
        assertEquals(new GregorianCalendar(2016, 9, 2).getTime(), DateUtils.parseStringToDate(target.getText().toString()));
    }

    /** My hospital: long press, province → city → hospital, 确定 saves via POST /update-hospital. */
    @Test
    public void hospitalCascadeThenSaveFailsLoggedOutAndSucceedsLoggedIn() throws Exception {
        // This dialog is never shown. It is built only to read the saved province, city and
        // hospital through its mHashStorage.
        HospitalDialog graph = new HospitalDialog(RuntimeEnvironment.getApplication());
        start(LaunchActivity.class);
        waitForHospitals();

        HospitalActivity activity = start(HospitalActivity.class);
        View group = activity.findViewById(R.id.hospitalGroup);
        TextView provinceView = (TextView) activity.findViewById(R.id.province);
        TextView hospitalView = (TextView) activity.findViewById(R.id.hospital);

        // Logged out: the server's message is shown and nothing is stored.
        group.performLongClick();
        // Confirms with the pickers at their first entries; the server refuses because no session
        // token is set.
        confirmDialog();
        waitFor(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // An empty string means no hospital was ever stored.
        assertEquals("", graph.mHashStorage.getString("hospital"));

        // Registered: the reply's uuid becomes the session token, as after registration.
        new Session(activity).setToken(register("13800005501", "123456", new HashMap<>()));

        // register gives the new user's uuid; with it set as the token, the same long press now
        // saves.
        group.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        HospitalService service = new HospitalService();
        NumberPicker provinces = (NumberPicker) dialog.findViewById(R.id.provincePicker);
        NumberPicker cities = (NumberPicker) dialog.findViewById(R.id.cityPicker);
        NumberPicker hospitals = (NumberPicker) dialog.findViewById(R.id.hospitalPicker);
        assertArrayEquals(service.getProvinces(), provinces.getDisplayedValues());
        String province = choose(provinces);
        assertArrayEquals(service.getCitys(province), cities.getDisplayedValues());
        // Choosing a province refreshes the cities and resets the hospitals to those of the new
        // province's first city.
        assertArrayEquals(service.getHospitals(service.getCitys(province)[0]), hospitals.getDisplayedValues());
        String city = choose(cities);
        assertArrayEquals(service.getHospitals(city), hospitals.getDisplayedValues());
        // The hospital picker gets no listener call, since nothing cascades from it. The saved
        // hospital shows that its value is read directly on confirm.
        hospitals.setValue(hospitals.getMaxValue());
        String hospital = hospitals.getDisplayedValues()[hospitals.getMaxValue()];

        confirmDialog();
        // The province view shows province and city joined by two spaces around an arrow. The wait
        // covers the server reply.
        waitFor(() -> (province + "  >  " + city).equals(provinceView.getText().toString()));
        assertEquals(hospital, hospitalView.getText().toString());
        assertEquals(province + city + hospital, graph.mHashStorage.getString("province")
                + graph.mHashStorage.getString("city") + graph.mHashStorage.getString("hospital"));
    }

    /** Scrolls the picker to its last value, as a user does; gives that value. */
    private static String choose(NumberPicker picker) {
        // The old value is kept before setValue because the listener receives both the old and the
        // new value.
        int old = picker.getValue();
        picker.setValue(picker.getMaxValue());
        // NumberPicker.setValue does not notify the value-change listener, so the test calls it,
        // as a scroll would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getMaxValue());
        return picker.getDisplayedValues()[picker.getMaxValue()];
    }
}
