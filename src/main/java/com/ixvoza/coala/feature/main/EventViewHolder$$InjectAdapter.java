/*
 * Fills the mHashStorage field of an EventViewHolder from a Dagger 1 object graph. attach resolves
 * the HashStorage binding through the Linker, getDependencies reports it for graph validation, and
 * injectMembers copies its current value into the holder. attach must run before injectMembers.
 */
package com.ixvoza.coala.feature.main;

import com.ixvoza.library.content.HashStorage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the fields of an EventViewHolder.
 */
public final class EventViewHolder$$InjectAdapter extends Binding<EventViewHolder> implements MembersInjector<EventViewHolder> {
  private Binding<HashStorage> mHashStorage;

  public EventViewHolder$$InjectAdapter() {
    // The provide key is null because this binding only injects members and never constructs
    // holders.
    super(null, "members/com.ixvoza.coala.feature.main.EventViewHolder", false, com.ixvoza.coala.feature.main.EventViewHolder.class);
  }

  @Override public void attach(Linker linker) {
    mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", com.ixvoza.coala.feature.main.EventViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mHashStorage);
  }

  @Override
  public void injectMembers(EventViewHolder object) {
    object.mHashStorage = mHashStorage.get();
  }
}
