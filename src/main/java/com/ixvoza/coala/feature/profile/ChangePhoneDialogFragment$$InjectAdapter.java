/*
 * Dagger binding that creates ChangePhoneDialogFragment with its no-argument constructor and sets
 * its FlexibleHttpClient and Otto Bus fields from bindings resolved in attach. It has no supertype
 * binding, so only these two fields are filled. attach must run before get or injectMembers.
 */
package com.ixvoza.coala.feature.profile;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangePhoneDialogFragment$$InjectAdapter extends Binding<ChangePhoneDialogFragment> implements Provider<ChangePhoneDialogFragment>, MembersInjector<ChangePhoneDialogFragment> {
  private Binding<FlexibleHttpClient> mClient;
  private Binding<Bus> mBus;

  public ChangePhoneDialogFragment$$InjectAdapter() {
    // Non-singleton: each get call builds a new dialog fragment.
    super("com.ixvoza.coala.feature.profile.ChangePhoneDialogFragment", "members/com.ixvoza.coala.feature.profile.ChangePhoneDialogFragment", false, ChangePhoneDialogFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", ChangePhoneDialogFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ChangePhoneDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member-injection dependencies only; getBindings stays empty because the constructor
    // takes no arguments.
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mBus);
  }

  @Override
  public ChangePhoneDialogFragment get() {
    ChangePhoneDialogFragment result = new ChangePhoneDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangePhoneDialogFragment object) {
    object.mClient = mClient.get();
    object.mBus = mBus.get();
  }

}
