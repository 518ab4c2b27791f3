/*
 * Lets the Dagger 1 object graph create and fill a NewPasswordFragment. attach looks up bindings
 * for the four injected fields and for BaseFragment's members. getDependencies reports all of them
 * as members-injection needs. get builds the fragment with its no-argument constructor and then
 * injects it. attach must run before get or injectMembers, since both read the bindings it sets.
 */
package com.ixvoza.coala.feature.forgetpass;

import android.content.Context;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} linked to inject members into
 * instances of NewPasswordFragment. This binding implements
 * {@code Provider} as well as {@code MembersInjector},
 * making it appropriate for calling {@link ObjectGraph#get}
 * or {@link ObjectGraph#inject} directly.
 */
public final class NewPasswordFragment$$InjectAdapter extends Binding<NewPasswordFragment> implements Provider<NewPasswordFragment>, MembersInjector<NewPasswordFragment> {
  /**
   * Set by attach. Each key is the field type's name, and the activity context's key has its
   * qualifier annotation prefixed.
   */
  private Binding<Context> mContext;
  private Binding<Session> mSession;
  private Binding<Bus> mBus;
  private Binding<FlexibleHttpClient> mClient;
  private Binding<BaseFragment> supertype;

  public NewPasswordFragment$$InjectAdapter() {
    // The first key provides the fragment itself, and the members/ key injects an existing
    // instance; false means the binding is not a singleton.
    super("com.ixvoza.coala.feature.forgetpass.NewPasswordFragment", "members/com.ixvoza.coala.feature.forgetpass.NewPasswordFragment", false, NewPasswordFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", NewPasswordFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", NewPasswordFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", NewPasswordFragment.class, getClass().getClassLoader());
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", NewPasswordFragment.class, getClass().getClassLoader());
    // The base class is linked by its members key so its own injected fields get filled; the
    // trailing flags false and true relax the need for that class to have injections of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", NewPasswordFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings, because the constructor takes no injected arguments.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewPasswordFragment get() {
    NewPasswordFragment result = new NewPasswordFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NewPasswordFragment object) {
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.mBus = mBus.get();
    object.mClient = mClient.get();
    // This class's fields are set first, then BaseFragment's.
    supertype.injectMembers(object);
  }

}
