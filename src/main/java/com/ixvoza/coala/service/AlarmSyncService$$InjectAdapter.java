/*
 * Supplies AlarmSyncService instances to Dagger and fills their injected fields. attach resolves
 * the HTTP client, event bus and storage bindings by key. get or injectMembers copy their values
 * into the service's package-visible fields.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.content.HashStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection Adapter for Dagger to inject the dependencies.
 */
public final class AlarmSyncService$$InjectAdapter extends Binding<AlarmSyncService> implements Provider<AlarmSyncService>, MembersInjector<AlarmSyncService> {
  private Binding<FlexibleHttpClient> mClient;
  private Binding<Bus> mBus;
  private Binding<HashStorage> mHashStorage;

  public AlarmSyncService$$InjectAdapter() {
    // The provide key is the class name and the members key has the members/ prefix. False marks
    // the binding as not a singleton, so each get builds a new service.
    super("com.ixvoza.coala.service.AlarmSyncService", "members/com.ixvoza.coala.service.AlarmSyncService", false, AlarmSyncService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Must run before get or injectMembers; until then the three bindings are null.
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", AlarmSyncService.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AlarmSyncService.class, getClass().getClassLoader());
    mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", AlarmSyncService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are field injections, so they go to the members set and none to the constructor
    // set.
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mHashStorage);
  }

  @Override
  public AlarmSyncService get() {
    // Uses the no-argument constructor, then injects the fields, since the service has no
    // constructor parameters.
    AlarmSyncService result = new AlarmSyncService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmSyncService object) {
    // Each field gets whatever its binding supplies at call time.
    object.mClient = mClient.get();
    object.mBus = mBus.get();
    object.mHashStorage = mHashStorage.get();
  }

}
