/*
 * Application class that supplies CoalaApplicationModule for injection. onCreate sets up crash
 * reporting, registers itself on the injected Otto bus, creates the upload directory and starts
 * ActiveAndroid; onTerminate disposes ActiveAndroid. A static list of weak references to
 * activities lets closeAllActivitys finish every live one. addActivity puts the newest first, and
 * removeActivity drops entries by referent.
 */
package com.ixvoza.coala.app;

import android.app.Activity;
import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.ixvoza.coala.module.CoalaApplicationModule;
import com.ixvoza.coala.util.FileUtil;
import com.ixvoza.library.app.BaseApplication;
import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Bus;

import io.fabric.sdk.android.Fabric;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

public class CoalaApplication extends BaseApplication {
	
	public static final String API_URL = "http://203.0.113.10:8080/public/api";
	
	@Inject Bus mBus;
	@Inject ExecutorService mExecutorService;
	
	public static CoalaApplication get(Context context) {
	    // The cast throws ClassCastException unless this class is the app's Application.
	    return (CoalaApplication) context.getApplicationContext();
	}
	
	@Override
	protected Object[] getModules() {
		return new Object[]{
	    	new CoalaApplicationModule(this)
	    };
	}
	
	@Override
  	public void onCreate() {
		super.onCreate();
		// Fabric
		Fabric.with(this, new Crashlytics());
		// Otto
		registerBus();
		// Calligraphy
		initCalligraphy();
		// Create upload file dir
		FileUtil.createUploadDir();
		// ActiveAndroid
		ActiveAndroid.initialize(this);
	}
	
	@Override
	public void onTerminate() {
	    ActiveAndroid.dispose();
	    super.onTerminate();
	}
	
	private void registerBus() {
		mBus.register(this);
	}
	
	private void initCalligraphy() {
	}
	
	/**
	 * Static, so it is shared across instances. Weak references let finished activities be
	 * collected, but cleared entries stay in the list until removeActivity matches them.
	 */
	private static List<WeakReference<Activity>> activitys = new ArrayList<WeakReference<Activity>>();
	
	public void addActivity(Activity activity) {
		// Inserting at index 0 makes closeAllActivitys finish the newest activity first.
		activitys.add(0, new WeakReference<Activity>(activity));
	}

	public void closeAllActivitys() {
		for (WeakReference<Activity> activityRef : activitys) {
			Activity activity = activityRef.get();
			// Skips references already collected and activities already finishing.
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public void removeActivity(Activity activity) {
		// WeakReference has no value equality, so match on the referent
		Iterator<WeakReference<Activity>> iterator = activitys.iterator();
		while (iterator.hasNext()) {
			// Compares by identity and keeps looping, so duplicate entries for the same activity
			// are all removed.
			if (iterator.next().get() == activity) {
				iterator.remove();
			}
		}
	}
}
