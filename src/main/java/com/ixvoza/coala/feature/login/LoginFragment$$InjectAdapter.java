/*
 * Supplies LoginFragment instances and fills their injected fields for the Dagger object graph.
 * attach requests eight bindings: a Context qualified by @ForActivity, Session twice, Bus,
 * HashStorage, FlexibleHttpClient, NoteService, and the members binding of BaseFragment.
 * getDependencies lists them all as members dependencies. injectMembers copies each value into the
 * fragment and finally passes the fragment to the BaseFragment binding. attach must come before
 * get or injectMembers, because the binding fields stay null until it runs.
 */
package com.ixvoza.coala.feature.login;

import android.content.Context;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.service.NoteService;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code LoginFragment}'s members.
 * {@code members/com.ixvoza.coala.feature.login.LoginFragment}
 */
public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment> implements Provider<LoginFragment>, MembersInjector<LoginFragment> {
    private Binding<Context> mContext;
    private Binding<Session> mSession;
    private Binding<Bus> mBus;
    private Binding<HashStorage> mHashStorage;
    private Binding<FlexibleHttpClient> mClient;
    private Binding<NoteService> mNoteService;
    private Binding<Session> session;
    private Binding<BaseFragment> supertype;

    public LoginFragment$$InjectAdapter() {
        super("com.ixvoza.coala.feature.login.LoginFragment", "members/com.ixvoza.coala.feature.login.LoginFragment", false, LoginFragment.class);
    }

    @Override public void attach(Linker linker) {
      // The key carries the @ForActivity qualifier in front of the type. Only a Context bound with
      // that qualifier satisfies it, not a plain Context binding.
      mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", LoginFragment.class, getClass().getClassLoader());
      mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", LoginFragment.class, getClass().getClassLoader());
      mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", LoginFragment.class, getClass().getClassLoader());
      mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", LoginFragment.class, getClass().getClassLoader());
      mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", LoginFragment.class, getClass().getClassLoader());
      mNoteService = (Binding<NoteService>) linker.requestBinding("com.ixvoza.coala.service.NoteService", LoginFragment.class, getClass().getClassLoader());
      // This asks for the same Session key as mSession. The fragment's mSession and session fields
      // are both filled from a Session binding.
      session = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", LoginFragment.class, getClass().getClassLoader());
      // The BaseFragment members binding is requested with the extra flags false and true.
      // Inherited injected fields are filled through it in injectMembers.
      supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", LoginFragment.class, getClass().getClassLoader(), false, true);

    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mContext);
        injectMembersBindings.add(mSession);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mHashStorage);
        injectMembersBindings.add(mClient);
        injectMembersBindings.add(mNoteService);
        injectMembersBindings.add(session);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LoginFragment get() {
        // get() creates the fragment with its no-argument constructor and then fills its fields,
        // so a fragment obtained this way arrives fully injected.
        LoginFragment result = new LoginFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LoginFragment object) {
        object.mContext = mContext.get();
        object.mSession = mSession.get();
        object.mBus = mBus.get();
        object.mHashStorage = mHashStorage.get();
        object.mClient = mClient.get();
        object.mNoteService = mNoteService.get();
        object.session = session.get();
        // The superclass binding runs after the eight subclass fields are set.
        supertype.injectMembers(object);
    }

}
