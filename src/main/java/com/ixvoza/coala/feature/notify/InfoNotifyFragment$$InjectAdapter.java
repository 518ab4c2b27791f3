/*
 * Dagger binding that builds InfoNotifyFragment and fills its injected fields. attach resolves
 * bindings for the activity-qualified Context, the Otto Bus and the ScheduleFragment members. get
 * creates a fragment with the no-argument constructor and passes it to injectMembers, which sets
 * this class's two fields and then lets the supertype binding fill the inherited ones. attach must
 * run before get or injectMembers, because the binding fields stay null until then.
 */
package com.ixvoza.coala.feature.notify;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InfoNotifyFragment$$InjectAdapter extends Binding<InfoNotifyFragment> implements Provider<InfoNotifyFragment>, MembersInjector<InfoNotifyFragment> {
  private Binding<Context> mContext;
  private Binding<Bus> mBus;
  private Binding<ScheduleFragment> supertype;

  public InfoNotifyFragment$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get call returns a new fragment.
    super("com.ixvoza.coala.feature.notify.InfoNotifyFragment", "members/com.ixvoza.coala.feature.notify.InfoNotifyFragment", false, InfoNotifyFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", InfoNotifyFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", InfoNotifyFragment.class, getClass().getClassLoader());
    supertype = (Binding<ScheduleFragment>) linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment", InfoNotifyFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set and none into getBindings, because construction itself
    // needs only the no-argument constructor.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public InfoNotifyFragment get() {
    InfoNotifyFragment result = new InfoNotifyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InfoNotifyFragment object) {
    object.mContext = mContext.get();
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
