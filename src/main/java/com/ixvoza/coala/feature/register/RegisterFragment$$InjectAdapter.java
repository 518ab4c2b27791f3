/*
 * Lets the Dagger object graph create and fill a RegisterFragment. attach resolves one binding per
 * injected field plus the members binding of BaseFragment, and getDependencies reports all of
 * them. get or injectMembers then copies each binding's value into the fragment's fields before
 * handing the object to the superclass injector. attach must run before get or injectMembers,
 * since until then every binding field is null.
 */
package com.ixvoza.coala.feature.register;

import android.content.Context;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class RegisterFragment$$InjectAdapter extends Binding<RegisterFragment> implements Provider<RegisterFragment>, MembersInjector<RegisterFragment> {
  private Binding<Context> mContext;
  private Binding<Session> mSession;
  private Binding<Bus> mBus;
  private Binding<FlexibleHttpClient> mClient;
  private Binding<ExecutorService> service;
  private Binding<BaseFragment> supertype;

  public RegisterFragment$$InjectAdapter() {
    // Registers under both the provide key and the members key of RegisterFragment, and is not a
    // singleton, so each get builds a new fragment.
    super("com.ixvoza.coala.feature.register.RegisterFragment", "members/com.ixvoza.coala.feature.register.RegisterFragment", false, RegisterFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so this Context is whatever the graph binds under
    // that annotation rather than an unqualified Context.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", RegisterFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", RegisterFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", RegisterFragment.class, getClass().getClassLoader());
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", RegisterFragment.class, getClass().getClassLoader());
    service = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", RegisterFragment.class, getClass().getClassLoader());
    // Members-only key: BaseFragment's own injected fields are filled through this binding, not
    // through a constructor.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", RegisterFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RegisterFragment get() {
    RegisterFragment result = new RegisterFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegisterFragment object) {
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.mBus = mBus.get();
    object.mClient = mClient.get();
    object.service = service.get();
    // Runs after this class's fields are set, so BaseFragment's injection happens last.
    supertype.injectMembers(object);
  }

}
