/*
 * Dagger binding for DataSyncActivity. attach resolves bindings for the activity's three injected
 * fields and for its CoalaActivity members through the Linker. injectMembers then copies the
 * values into the activity. attach must run before get or injectMembers, because every binding
 * field stays null until then. The keys must match what the object graph provides, including the
 * ForActivity qualifier on the Context.
 */
package com.ixvoza.coala.feature.sync;

import android.content.Context;

import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.content.HashStorage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DataSyncActivity$$InjectAdapter extends Binding<DataSyncActivity> implements Provider<DataSyncActivity>, MembersInjector<DataSyncActivity> {
  private Binding<Context> mContext;
  private Binding<FlexibleHttpClient> mClient;
  private Binding<HashStorage> mHashStorage;
  private Binding<CoalaActivity> supertype;

  public DataSyncActivity$$InjectAdapter() {
    // Provide key and members key, not a singleton, with the activity class recorded as what
    // requires this binding.
    super("com.ixvoza.coala.feature.sync.DataSyncActivity", "members/com.ixvoza.coala.feature.sync.DataSyncActivity", false, DataSyncActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", DataSyncActivity.class, getClass().getClassLoader());
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", DataSyncActivity.class, getClass().getClassLoader());
    mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", DataSyncActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key only, to inject its fields, without requiring
    // it to have injectable members of its own.
    supertype = (Binding<CoalaActivity>) linker.requestBinding("members/com.ixvoza.coala.app.CoalaActivity", DataSyncActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member-injection dependencies. Nothing goes into getBindings because get()
    // builds the activity with its no-argument constructor.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mHashStorage);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DataSyncActivity get() {
    DataSyncActivity result = new DataSyncActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DataSyncActivity object) {
    object.mContext = mContext.get();
    object.mClient = mClient.get();
    object.mHashStorage = mHashStorage.get();
    // The activity's own fields are set first, then the superclass binding fills its fields.
    supertype.injectMembers(object);
  }
}
