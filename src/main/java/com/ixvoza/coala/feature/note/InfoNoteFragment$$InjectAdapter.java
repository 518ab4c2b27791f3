/*
 * Builds InfoNoteFragment objects for Dagger. attach asks the Linker for the Context qualified
 * with ForActivity, the Bus, and the members binding of ScheduleFragment. getDependencies reports
 * all three as member-injection dependencies. get() and injectMembers depend on attach having
 * filled these bindings first.
 */
package com.ixvoza.coala.feature.note;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects dependencies into instances of InfoNoteFragment.
 */
public final class InfoNoteFragment$$InjectAdapter extends Binding<InfoNoteFragment>
    implements Provider<InfoNoteFragment>, MembersInjector<InfoNoteFragment> {
  private Binding<Context> mContext;
  private Binding<Bus> mBus;
  private Binding<ScheduleFragment> supertype;

  public InfoNoteFragment$$InjectAdapter() {
    // Both the provider key and the members key name InfoNoteFragment; false means not a
    // singleton, so each get() builds a new fragment.
    super("com.ixvoza.coala.feature.note.InfoNoteFragment", "members/com.ixvoza.coala.feature.note.InfoNoteFragment", false, InfoNoteFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", InfoNoteFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", InfoNoteFragment.class, getClass().getClassLoader());
    // mustHaveInjections is false and library is true, so the superclass binding is accepted even
    // when ScheduleFragment declares no injected members.
    supertype = (Binding<ScheduleFragment>) linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment", InfoNoteFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public InfoNoteFragment get() {
    InfoNoteFragment result = new InfoNoteFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InfoNoteFragment object) {
    object.mContext = mContext.get();
    object.mBus = mBus.get();
    // Superclass injection runs after this class's own fields and fills whatever ScheduleFragment
    // declares.
    supertype.injectMembers(object);
  }

}
