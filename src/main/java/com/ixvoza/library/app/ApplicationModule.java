package com.ixvoza.library.app;

import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.library.app.Annotation.ForCn;
import com.ixvoza.library.network.ShineEndpoint;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

/**
 * Application-wide bindings that the app's own modules build on (CoalaApplicationModule adds to
 * this one).
 */
@dagger.Module(library = true)
public class ApplicationModule {
    private final BaseApplication mApplication;

    public ApplicationModule(BaseApplication application) {
        mApplication = application;
    }

    // One bus for the whole app, so events posted by the clients reach the screens. It must be
    // used from the main thread.
    @Provides
    @Singleton
    Bus provideBus() {
        return new Bus();
    }

    @Provides
    @Singleton
    ExecutorService provideExecutorService() {
        return Executors.newCachedThreadPool();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    // The server address of FlexibleHttpClient; ShineEndpoint.apiUrl lets the setting replace it.
    @Provides
    @Singleton
    @ForCn
    ShineEndpoint provideShineEndpoint() {
        return new ShineEndpoint(ShineEndpoint.apiUrl(CoalaApplication.API_URL));
    }

    @Provides
    @Singleton
    Picasso providePicasso() {
        return new Picasso.Builder(mApplication).build();
    }
}
