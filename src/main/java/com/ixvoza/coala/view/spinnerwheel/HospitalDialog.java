/*
 * Lets the user pick a province, a city and a hospital from three linked wheels filled from
 * HospitalService, then writes the choice to the views, either at once or after the server accepts
 * it. showDialog fills the wheels and wires them so a change above refills those below. Its
 * confirm button copies the choice and the target views into fields, which saveHospital and the
 * bus handler onUpdateHospitalResponseEvent read later. The object is subscribed to the bus only
 * between sending an update and getting the reply.
 */
package com.ixvoza.coala.view.spinnerwheel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.UpdateHospitalResponseEvent;
import com.ixvoza.coala.service.HospitalService;
import com.ixvoza.library.content.HashStorage;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Province, city and hospital chooser over the stored hospitals. The fields keep the last choice.
 * With save, the choice is sent to the server and, once it accepts, stored and shown as
 * "province  >  city" and the hospital; without, it is only kept in the fields and shown in the
 * hospital view.
 */
public class HospitalDialog {

    @Inject
    Bus mBus;
    @Inject
    FlexibleHttpClient mClient;
    @Inject
    HashStorage mHashStorage;

    public String province;
    public String city;
    public String hospital;

    private final Context mContext;
    private final HospitalService mService = new HospitalService();
    private TextView mProvinceView;
    private TextView mHospitalView;
    private boolean mWaiting;

    public HospitalDialog(Context context) {
        mContext = context;
        // Fills the three @Inject fields from the application graph; without this call they stay
        // null.
        CoalaApplication.get(context).inject(this);
    }

    /**
     * provinceView may be null (registration has none); the hospital view then also carries the
     * city, as "city-hospital".
     */
    public void showDialog(final TextView provinceView, final TextView hospitalView, final boolean save) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hospital, null);
        final NumberPicker provincePicker = (NumberPicker) view.findViewById(R.id.provincePicker);
        final NumberPicker cityPicker = (NumberPicker) view.findViewById(R.id.cityPicker);
        final NumberPicker hospitalPicker = (NumberPicker) view.findViewById(R.id.hospitalPicker);

        // Each wheel starts at index 0, so the city list is for the first province and the
        // hospital list for the first city; each step reads the wheel filled just before it.
        fill(provincePicker, mService.getProvinces());
        fill(cityPicker, mService.getCitys(selected(provincePicker)));
        fill(hospitalPicker, mService.getHospitals(selected(cityPicker)));

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // City before hospital: refilling the cities resets them to index 0, and the
                // hospitals must follow that new city, not the one shown before.
                fill(cityPicker, mService.getCitys(selected(provincePicker)));
                fill(hospitalPicker, mService.getHospitals(selected(cityPicker)));
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(hospitalPicker, mService.getHospitals(selected(cityPicker)));
            }
        });

        new AlertDialog.Builder(mContext)
                .setTitle("选择医院")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        province = selected(provincePicker);
                        city = selected(cityPicker);
                        hospital = selected(hospitalPicker);
                        // Kept in fields because with save the views are written only later, from
                        // the bus handler.
                        mProvinceView = provinceView;
                        mHospitalView = hospitalView;
                        if (save) {
                            saveHospital();
                        } else {
                            showChoice();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void saveHospital() {
        // Registered only while a reply is awaited; Otto refuses a second register.
        if (!mWaiting) {
            mWaiting = true;
            mBus.register(this);
        }
        // The handler reads province, city and hospital again when the reply comes, so a new
        // confirm before then changes what gets stored.
        Map<String, String> map = new HashMap<String, String>();
        map.put("province", province);
        map.put("city", city);
        map.put("hospital", hospital);
        mClient.updateHospital(map);
    }

    @Subscribe
    public void onUpdateHospitalResponseEvent(UpdateHospitalResponseEvent event) {
        // Clears the flag and unregisters first, so the next save registers again.
        mWaiting = false;
        mBus.unregister(this);
        if (event.isSuccess()) {
            // Stored only after the server accepts, so a rejected change leaves the stored values
            // as they were.
            mHashStorage.put("province", province);
            mHashStorage.put("city", city);
            mHashStorage.put("hospital", hospital);
            showChoice();
        } else {
            Toast.makeText(mContext, event.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void showChoice() {
        if (mProvinceView != null) {
            mProvinceView.setText(province + "  >  " + city);
            mHospitalView.setText(hospital);
        } else {
            mHospitalView.setText(city + "-" + hospital);
        }
    }

    private static void fill(NumberPicker picker, String[] values) {
        // The old values are dropped first, because NumberPicker checks the range against them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Three values, for example, give the range 0 to 2; an empty array would give -1, which
        // NumberPicker rejects, so each list needs at least one entry.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    private static String selected(NumberPicker picker) {
        // The name at the current index: value 1 over {A, B} gives B. It relies on the displayed
        // values that fill sets.
        return picker.getDisplayedValues()[picker.getValue()];
    }
}
