/*
 * Creates VerifyUseFragment instances for Dagger and fills their injected fields. attach looks up
 * four field bindings and the BaseFragment members binding through the Linker. getDependencies
 * reports all five so the graph can link and check them. get and injectMembers then read each
 * binding. attach must run before get or injectMembers, because the binding fields stay null until
 * it does.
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
 * Dagger binding that creates {@link VerifyUseFragment} and injects its fields.
 */
public final class VerifyUseFragment$$InjectAdapter extends Binding<VerifyUseFragment> implements Provider<VerifyUseFragment>, MembersInjector<VerifyUseFragment> {
  private Binding<Context> mContext;
  private Binding<Session> mSession;
  private Binding<Bus> mBus;
  private Binding<FlexibleHttpClient> mClient;
  private Binding<BaseFragment> supertype;

  public VerifyUseFragment$$InjectAdapter() {
    // The first key serves provider requests and the second serves members-injection requests. The
    // false argument marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.ixvoza.coala.feature.forgetpass.VerifyUseFragment", "members/com.ixvoza.coala.feature.forgetpass.VerifyUseFragment", false,
        VerifyUseFragment.class);
  }

  @Override public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so the Context bound under that qualifier is
    // injected rather than an unqualified Context.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", VerifyUseFragment.class,
        getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", VerifyUseFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", VerifyUseFragment.class, getClass().getClassLoader());
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", VerifyUseFragment.class, getClass().getClassLoader());
    // The trailing false, true arguments request a members-only binding for the superclass that
    // need not declare any injectable members of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", VerifyUseFragment.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(supertype);
  }

  @Override public VerifyUseFragment get() {
    VerifyUseFragment result = new VerifyUseFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(VerifyUseFragment object) {
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.mBus = mBus.get();
    object.mClient = mClient.get();
    // Superclass fields are filled after this class's own four fields.
    supertype.injectMembers(object);
  }

}
