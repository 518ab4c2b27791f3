package com.ixvoza.library.app;

import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Application that owns the Dagger object graph: ApplicationModule plus the modules of
 * getModules(). Activities extend this graph through plus.
 */
public class BaseApplication extends Application {
    private ObjectGraph mObjectGraph;

    public static BaseApplication get(Context context) {
        return (BaseApplication) context.getApplicationContext();
    }

    /**
     * Modules added to ApplicationModule when the graph is built; subclasses return their own.
     */
    protected Object[] getModules() {
        return new Object[0];
    }

    @Override
    public void onCreate() {
        super.onCreate();
        List<Object> modules = new ArrayList<Object>();
        modules.add(new ApplicationModule(this));
        modules.addAll(Arrays.asList(getModules()));
        mObjectGraph = ObjectGraph.create(modules.toArray());
        // Injected before returning, so a subclass can use its fields right after super.onCreate.
        inject(this);
    }

    public void inject(Object object) {
        mObjectGraph.inject(object);
    }

    /**
     * A child graph that adds the given modules to the application graph.
     */
    public ObjectGraph plus(Object... modules) {
        return mObjectGraph.plus(modules);
    }
}
