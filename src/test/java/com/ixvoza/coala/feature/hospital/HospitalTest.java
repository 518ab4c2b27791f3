/*
 * Checks the hospital screen as reached from the main screen's drawer, together with its picker
 * dialog and its detail page, against the test server. The first test needs the hospital list that
 * LaunchActivity fetches and registers a user with a hospital. It changes the hospital with the
 * three cascading pickers, then confirms the change on the server, on the screen, in the detail
 * and back in the drawer through the activity result. The second test starts the screen with no
 * list and no choice and checks that both gestures only warn. turn drives a picker as a scroll
 * does, and detail opens and reads the detail page for whichever hospital is shown.
 */
package com.ixvoza.coala.feature.hospital;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvoza.coala.AppTestCase;
import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.launch.LaunchActivity;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.library.content.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * My hospital: the drawer opens the hospital screen, which shows the chosen hospital; a long press
 * changes it (saved on the server and locally, and the drawer shows it on return); a tap opens the
 * detail from GET /hospital/{name}.
 */
public class HospitalTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Turns the picker to the value as a user's scroll does; fails when the cascade does not offer it. */
    private static void turn(AlertDialog dialog, int pickerId, String value) {
        NumberPicker picker = (NumberPicker) dialog.findViewById(pickerId);
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        assertTrue(value + " offered in " + Arrays.toString(picker.getDisplayedValues()), index >= 0);
        int old = picker.getValue();
        // setValue does not notify the change listener, so the helper calls it with the old and
        // new values; that call is what refills the dependent pickers.
        picker.setValue(index);
        NumberPicker.OnValueChangeListener listener = Shadows.shadowOf(picker).getOnValueChangeListener();
        // Pickers without a listener are only set.
        if (listener != null) {
            listener.onValueChange(picker, old, index);
        }
    }

    private static String detail(HospitalActivity hospital) throws Exception {
        click(hospital, R.id.hospitalGroup);
        Intent open = Shadows.shadowOf(hospital).getNextStartedActivity();
        assertEquals(HospitalDetailActivity.class.getName(), open.getComponent().getClassName());
        HospitalDetailActivity detail = start(HospitalDetailActivity.class, open);
        // The test waits on the rooms field as the sign that the server's reply has been shown.
        waitFor(() -> text(detail, R.id.rooms).length() > 0);
        // Five fields joined by "|": title, address, phone, description and rooms.
        return text(detail, R.id.action_bar_textview_title) + "|" + text(detail, R.id.hospitalAddress) + "|"
                + text(detail, R.id.hospitalPhone) + "|" + text(detail, R.id.description) + "|" + text(detail, R.id.rooms);
    }

    @Test
    public void hospitalShownChangedByLongPressShownInDrawerAndDetailed() throws Exception {
        start(LaunchActivity.class);
        // The picker's provinces, cities and hospitals come from the list fetched here.
        waitForHospitals();
        Map<String, Object> form = new HashMap<>();
        form.put("realname", "王芳");
        form.put("sin", "SIN101");
        form.put("province", "北京市");
        form.put("city", "北京市");
        form.put("hospital", "朝阳区妇幼保健院");
        registerAndLogin("13800001101", "pass1234", form);

        MainActivity main = start(MainActivity.class);
        assertEquals("朝阳区妇幼保健院", text(main, R.id.drawer_hospital_name));
        click(main, R.id.drawer_hospital);
        // The drawer starts the screen for a result, which receiveResult hands back at the end.
        Intent open = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        HospitalActivity hospital = start(HospitalActivity.class, open);
        assertEquals("我的医院", text(hospital, R.id.action_bar_textview_title));
        // Province and city are joined with two spaces on each side of ">".
        assertEquals("北京市  >  北京市", text(hospital, R.id.province));
        assertEquals("朝阳区妇幼保健院", text(hospital, R.id.hospital));
        // The title puts the city before the hospital's name, and each room is followed by a
        // space, hence the trailing one.
        assertEquals("北京市朝阳区妇幼保健院|北京市朝阳区示例路1号|010-00000001|区级妇幼保健机构，提供孕期建档、产检和分娩服务。|产科 妇科 儿科 超声科 ",
                detail(hospital));

        hospital.findViewById(R.id.hospitalGroup).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The order matters: choosing the province refills the cities and the city refills the
        // hospitals, so each value is only offered after the one before it is set.
        turn(dialog, R.id.provincePicker, "广东省");
        turn(dialog, R.id.cityPicker, "深圳市");
        turn(dialog, R.id.hospitalPicker, "宝安区妇幼保健院");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving goes through the server, so the test waits until the screen shows the new name.
        waitFor(() -> "宝安区妇幼保健院".equals(text(hospital, R.id.hospital)));
        assertEquals("广东省  >  深圳市", text(hospital, R.id.province));
        String token = new Session(RuntimeEnvironment.getApplication()).getToken();
        String onServer = serverGet("/profile?token=" + token);
        // The server's profile must hold the three new values side by side in this order.
        assertTrue(onServer, onServer.contains("\"province\":\"广东省\",\"city\":\"深圳市\",\"hospital\":\"宝安区妇幼保健院\""));
        // The server has no address, telephone, description or rooms for this one.
        assertEquals("深圳市宝安区妇幼保健院|暂无信息|暂无信息|暂无信息|暂无信息", detail(hospital));

        click(hospital, R.id.action_bar_button_back);
        assertTrue(hospital.isFinishing());
        // The result carries no data, so the drawer's new name cannot come from the result's
        // extras.
        Shadows.shadowOf(main).receiveResult(open, Shadows.shadowOf(hospital).getResultCode(), null);
        assertEquals("宝安区妇幼保健院", text(main, R.id.drawer_hospital_name));
    }

    @Test
    public void withoutHospitalListOrChoiceTheScreenSaysWhatToDo() throws Exception {
        // LaunchActivity is not started in this test, so no hospital list has been fetched.
        HospitalActivity hospital = start(HospitalActivity.class);
        // The long press is not consumed and only warns that the hospital data could not be had.
        assertFalse(hospital.findViewById(R.id.hospitalGroup).performLongClick());
        assertEquals("获取医院数据失败...", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("请先长按选择您的建档医院!", clickForToast(hospital, R.id.hospitalGroup));
        // A tap without a chosen hospital opens no detail page.
        assertNull(Shadows.shadowOf(hospital).getNextStartedActivity());
    }
}
