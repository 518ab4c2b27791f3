/*
 * Creates MainActivity instances and fills their injected fields from a Dagger 1 object graph.
 * attach asks the Linker for the Bus and Session bindings and for the members binding of
 * CoalaActivity, and getDependencies reports all three for graph validation. injectMembers sets
 * mBus and mSession, then delegates to the supertype binding so CoalaActivity's own injected
 * fields are filled too. get builds an instance with the no-argument constructor and injects it.
 * attach must have run before get or injectMembers.
 */
package com.ixvoza.coala.feature.main;

import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides MainActivity instances and injects their fields, then those of the CoalaActivity supertype.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<Bus> mBus;
  private Binding<Session> mSession;
  private Binding<com.ixvoza.coala.app.CoalaActivity> supertype;

  public MainActivity$$InjectAdapter() {
    super("com.ixvoza.coala.feature.main.MainActivity", "members/com.ixvoza.coala.feature.main.MainActivity", false, com.ixvoza.coala.feature.main.MainActivity.class);
  }

  @Override public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.ixvoza.coala.feature.main.MainActivity.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", com.ixvoza.coala.feature.main.MainActivity.class, getClass().getClassLoader());
    // Requests only the members binding of the superclass, because construction happens here;
    // mustHaveInjections is false, so the superclass may have no injectable fields at all.
    supertype = (Binding<com.ixvoza.coala.app.CoalaActivity>) linker.requestBinding("members/com.ixvoza.coala.app.CoalaActivity", com.ixvoza.coala.feature.main.MainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.ixvoza.coala.feature.main.MainActivity get() {
    com.ixvoza.coala.feature.main.MainActivity result = new com.ixvoza.coala.feature.main.MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    object.mBus = mBus.get();
    object.mSession = mSession.get();
    supertype.injectMembers(object);
  }
}
