/*
 * Builds the app's shared objects for a Dagger 1 graph: a session and hash storage tied to the
 * application, an HTTP client, four services that each receive the event bus, a Retrofit REST
 * interface that sends the session token on each call, and a Gson that reads and writes BResponse
 * as another class. Every provider except the response-class one is a singleton, so each of those
 * objects is built once and shared. The response class reaches Gson through a Named binding, so
 * provideGson depends on provideBaseResponseClass. Bus, OkHttpClient and the ForCn ShineEndpoint
 * are taken as parameters but not provided here, so they must come from the graph this module adds
 * to.
 */
package com.ixvoza.coala.module;

import com.ixvoza.coala.api.ApiErrorHandle;
import com.ixvoza.coala.api.RestApi;
import com.ixvoza.coala.app.CoalaApplication;
import com.ixvoza.coala.feature.adpater.ImagesViewHolder;
import com.ixvoza.coala.feature.forgetpass.ForgetPassActivity;
import com.ixvoza.coala.feature.guide.GuideLoginRegisterActivity;
import com.ixvoza.coala.feature.help.HelpAndFeedbackActivity;
import com.ixvoza.coala.feature.hospital.HospitalActivity;
import com.ixvoza.coala.feature.launch.LaunchActivity;
import com.ixvoza.coala.feature.login.LoginActivity;
import com.ixvoza.coala.feature.main.EventViewHolder;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.feature.modifypass.ModifyActivity;
import com.ixvoza.coala.feature.note.NoteActivity;
import com.ixvoza.coala.feature.notify.NotifyActivity;
import com.ixvoza.coala.feature.profile.ProfileActivity;
import com.ixvoza.coala.feature.profile.ProfileEditActivity;
import com.ixvoza.coala.feature.register.RegisterActivity;
import com.ixvoza.coala.feature.symptom.SymptomActivity;
import com.ixvoza.coala.feature.task.TaskActivity;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.service.AlarmSyncService;
import com.ixvoza.coala.service.NoteService;
import com.ixvoza.coala.service.NoticeService;
import com.ixvoza.coala.service.SymptomService;
import com.ixvoza.coala.service.SyncService;
import com.ixvoza.coala.service.TaskService;
import com.ixvoza.coala.view.spinnerwheel.HospitalDialog;
import com.ixvoza.library.app.Annotation.ForCn;
import com.ixvoza.library.app.ApplicationModule;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.ixvoza.library.network.ShineEndpoint;
import com.ixvoza.library.network.response.BResponse;
import com.ixvoza.library.network.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.Provides;

import java.io.IOException;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Every class in injects can have its fields filled from this graph. addsTo makes this module
 * extend the graph built from ApplicationModule. library = true keeps providers that nothing uses
 * from being reported.
 */
@dagger.Module(injects = { HelpAndFeedbackActivity.class, HospitalDialog.class,
        TaskActivity.class, CoalaApplication.class,
        LaunchActivity.class, MainActivity.class,
        EventViewHolder.class, TaskActivity.class,
        SymptomActivity.class, NoteActivity.class,
        ModifyActivity.class, ProfileEditActivity.class,
        ImagesViewHolder.class, RegisterActivity.class,
        ForgetPassActivity.class, GuideLoginRegisterActivity.class, LoginActivity.class,
        SyncService.class, ProfileActivity.class, NotifyActivity.class,
        HospitalActivity.class, AlarmSyncService.class
}, addsTo = ApplicationModule.class, library = true)
public class CoalaApplicationModule {

    // Application supplied at construction; Session and HashStorage are built from it.
    private CoalaApplication mApplication;

    public CoalaApplicationModule(CoalaApplication application) {
        mApplication = application;
    }

    // Named binding consumed by provideGson; changing the class returned here changes what every
    // BResponse is read and written as.
    @Named("BaseResponse")
    @Provides
    Class provideBaseResponseClass() {
        return BaseResponse.class;
    }


    @Singleton
    @Provides
    FlexibleHttpClient provideFlexibleHttpClient(final Bus bus,
                                                 final Session session,
                                                 OkHttpClient client, @ForCn ShineEndpoint shineEndpoint) {
        return new FlexibleHttpClient(bus, session, client, shineEndpoint);
    }

    @Singleton
    @Provides
    Session provideSession() {
        // The singleton scope means the same Session is passed to provideRestApi and
        // provideFlexibleHttpClient.
        return new Session(mApplication);
    }

    @Provides
    @Singleton
    HashStorage provideHashStorage() {
        return new HashStorage(mApplication, ".storage");
    }

    // Each of the four services gets the event bus from the graph.
    @Singleton @Provides NoteService provideNoteService(Bus bus){
        return new NoteService(bus);
    }

    @Singleton @Provides SymptomService provideSymptomService(Bus bus){
        return new SymptomService(bus);
    }


    @Singleton @Provides TaskService provideTaskService(Bus bus){
        return new TaskService(bus);
    }

    @Singleton @Provides NoticeService provideNoticeService(Bus bus){
        return new NoticeService(bus);
    }


    @Provides
    @Singleton
    RestApi provideRestApi(final Session session) {
        // Configured once for the singleton RestApi; the endpoint, interceptor and error handler
        // apply to every call made through it.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ShineEndpoint.apiUrl("http://203.0.113.78:8080/public/api"))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // The token is read from the session as each request is sent, not when the
                        // adapter is built, so a token stored later is used without rebuilding
                        // RestApi.
                        request.addHeader("token", session.getToken());
                    }
                })
                .setErrorHandler(new ApiErrorHandle())
                // keep the session token and request bodies out of the log
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build();

        // create returns a proxy implementing RestApi whose methods issue the HTTP calls described
        // by the interface's annotations.
        return restAdapter.create(RestApi.class);

    }


    @Provides
    @Singleton
    Gson provideGson(@Named("BaseResponse") final Class responseClass) {
        // serializeSpecialFloatingPointValues lets NaN and the infinities be written instead of
        // making serialization throw.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeSpecialFloatingPointValues();


        // BResponse is read as the class bound under "BaseResponse"
        gsonBuilder.registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
                // Gson asks this factory about every type it handles. Only a type whose raw class
                // is exactly BResponse gets an adapter. For any other type, subclasses included,
                // the factory returns null, so Gson moves on to its other factories.
                @SuppressWarnings("unchecked")
                TypeAdapter<T> typeAdapter = type.getRawType() == BResponse.class ? new TypeAdapter<T>() {
                    @Override
                    public T read(JsonReader reader) throws IOException {
                        // Example: a field declared as BResponse is read by parsing its JSON as
                        // responseClass, that is BaseResponse.class, through the same Gson.
                        return gson.fromJson(reader, responseClass);
                    }

                    @Override
                    public void write(JsonWriter writer, T value) throws IOException {
                        // Writing likewise serializes the value as responseClass, not as the
                        // runtime class of value.
                        gson.toJson(value, responseClass, writer);
                    }
                } : null;

                return typeAdapter;
            }
        });
        // The built Gson carries this factory, and the adapters it creates call back into the Gson
        // instance passed to create.
        return gsonBuilder.create();
    }

}
