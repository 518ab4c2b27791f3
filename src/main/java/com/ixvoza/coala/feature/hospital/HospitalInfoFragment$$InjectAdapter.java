/*
 * Supplies HospitalInfoFragment to Dagger. attach requests bindings for the ForActivity Context,
 * HashStorage, FlexibleHttpClient and ScheduleFragment's members. get creates the fragment with
 * its no-argument constructor and runs injectMembers, which assigns the three fields before
 * handing the object to the parent binding. get and injectMembers depend on attach having run
 * first, because every binding field is null before it.
 */
package com.ixvoza.coala.feature.hospital;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.content.HashStorage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final  class HospitalInfoFragment$$InjectAdapter extends Binding<HospitalInfoFragment> implements Provider<HospitalInfoFragment>, MembersInjector<HospitalInfoFragment> {
  private Binding<Context> mContext;
  private Binding<HashStorage> mHashStorage;
  private Binding<FlexibleHttpClient> mClient;
  private Binding<ScheduleFragment> supertype;

  public HospitalInfoFragment$$InjectAdapter() {
    // Not a singleton, so each get call returns a new fragment instead of a shared one.
    super("com.ixvoza.coala.feature.hospital.HospitalInfoFragment", "members/com.ixvoza.coala.feature.hospital.HospitalInfoFragment", false, HospitalInfoFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so this resolves to the Context bound under that
    // annotation rather than a plain Context binding.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", HospitalInfoFragment.class, getClass().getClassLoader());
    mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", HospitalInfoFragment.class, getClass().getClassLoader());
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", HospitalInfoFragment.class, getClass().getClassLoader());
    supertype = (Binding<ScheduleFragment>) linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment", HospitalInfoFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mHashStorage);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HospitalInfoFragment get() {
    HospitalInfoFragment result = new HospitalInfoFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HospitalInfoFragment object) {
    object.mContext = mContext.get();
    object.mHashStorage = mHashStorage.get();
    object.mClient = mClient.get();
    supertype.injectMembers(object);
  }

}
