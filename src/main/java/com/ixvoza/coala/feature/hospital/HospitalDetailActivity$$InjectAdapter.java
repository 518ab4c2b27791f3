/*
 * Supplies HospitalDetailActivity to Dagger. attach looks up bindings for the ForActivity Context,
 * the FlexibleHttpClient and CoalaActivity's members. get builds an instance with the no-argument
 * constructor and passes it to injectMembers, which fills the two fields and then lets the parent
 * binding inject the inherited members. attach must run before get or injectMembers, because the
 * three binding fields stay null until then.
 */
package com.ixvoza.coala.feature.hospital;

import android.content.Context;

import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.network.FlexibleHttpClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final  class HospitalDetailActivity$$InjectAdapter extends Binding<HospitalDetailActivity> implements Provider<HospitalDetailActivity>, MembersInjector<HospitalDetailActivity> {
  private Binding<Context> mContext;
  private Binding<FlexibleHttpClient> mClient;
  private Binding<CoalaActivity> supertype;

  public HospitalDetailActivity$$InjectAdapter() {
    // The first key provides instances and the second injects members; false marks the binding as
    // not a singleton, so each get call creates a new activity.
    super("com.ixvoza.coala.feature.hospital.HospitalDetailActivity", "members/com.ixvoza.coala.feature.hospital.HospitalDetailActivity", false, HospitalDetailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", HospitalDetailActivity.class, getClass().getClassLoader());
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", HospitalDetailActivity.class, getClass().getClassLoader());
    supertype = (Binding<CoalaActivity>) linker.requestBinding("members/com.ixvoza.coala.app.CoalaActivity", HospitalDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HospitalDetailActivity get() {
    HospitalDetailActivity result = new HospitalDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HospitalDetailActivity object) {
    object.mContext = mContext.get();
    object.mClient = mClient.get();
    supertype.injectMembers(object);
  }

}
