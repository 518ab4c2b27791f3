/*
 * Supplies LaunchActivity instances and fills their injected fields for the Dagger object graph.
 * attach asks the Linker for bindings of Session, HashStorage, FlexibleHttpClient and
 * ExecutorService, plus the members binding of CoalaActivity. getDependencies reports those
 * bindings to the graph. injectMembers copies each binding's value into the matching activity
 * field and then passes the object to the supertype binding. attach has to run before get or
 * injectMembers, because every binding field is null until then.
 */
package com.ixvoza.coala.feature.launch;

import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A binding for {@code LaunchActivity}'s members.
 * {@code members/com.ixvoza.coala.feature.launch.LaunchActivity}
 */
public final class LaunchActivity$$InjectAdapter extends Binding<LaunchActivity> implements Provider<LaunchActivity>, MembersInjector<LaunchActivity> {

    private Binding<FlexibleHttpClient> mClient;
    private Binding<HashStorage> mHashStorage;
    private Binding<Session> session;
    private Binding<ExecutorService> service;
    private Binding<CoalaActivity> supertype;

    public LaunchActivity$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key (the "members/" prefix), a
        // singleton flag of false, and the class that needs the binding. Because the flag is
        // false, each get() builds a new activity.
        super("com.ixvoza.coala.feature.launch.LaunchActivity", "members/com.ixvoza.coala.feature.launch.LaunchActivity", false, LaunchActivity.class);
    }

    @Override public void attach(Linker linker) {
        session = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", LaunchActivity.class, getClass().getClassLoader());
      mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", LaunchActivity.class, getClass().getClassLoader());
      mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", LaunchActivity.class, getClass().getClassLoader());
      service = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", LaunchActivity.class, getClass().getClassLoader());
      // The superclass is requested by its members key with the extra flags set to false and true.
      // Its inherited @Inject fields are then filled through this binding and are not written
      // here.
      supertype = (Binding<CoalaActivity>) linker.requestBinding("members/com.ixvoza.coala.app.CoalaActivity", LaunchActivity.class, getClass().getClassLoader(), false, true);

    }

    /**
     * All five bindings go into the members set, and getBindings stays empty. get() uses only the
     * no-argument constructor, so only field injection depends on them.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(session);
        injectMembersBindings.add(mHashStorage);
        injectMembersBindings.add(mClient);
        injectMembersBindings.add(service);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LaunchActivity get() {
        LaunchActivity result = new LaunchActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LaunchActivity object) {
        object.session = session.get();
        object.mHashStorage = mHashStorage.get();
        object.mClient = mClient.get();
        object.service = service.get();
        // The superclass binding runs last, after this class's four fields are set, so
        // CoalaActivity's own injected fields are filled as well.
        supertype.injectMembers(object);
    }

}
