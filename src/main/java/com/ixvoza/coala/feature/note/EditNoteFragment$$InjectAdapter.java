/*
 * Binds EditNoteFragment into a Dagger object graph. attach resolves four bindings: the
 * ForActivity-qualified Context, Session, Bus, and the members binding of ScheduleFragment.
 * getDependencies reports all four as member-injection dependencies. injectMembers copies each
 * provided value into the fragment's fields and then hands the object to the superclass injector.
 * get builds a fresh fragment through the no-argument constructor and injects it, so attach must
 * have run before get or injectMembers, or the binding fields are still null.
 */
package com.ixvoza.coala.feature.note;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code members/com.ixvoza.coala.feature.note.EditNoteFragment}
 */
public final class EditNoteFragment$$InjectAdapter extends Binding<EditNoteFragment> implements Provider<EditNoteFragment>, MembersInjector<EditNoteFragment> {
  private Binding<Context> mContext;
  private Binding<Session> mSession;
  private Binding<Bus> mBus;
  private Binding<ScheduleFragment> supertype;

  public EditNoteFragment$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the "members/" prefix.
    // The false flag makes the binding non-singleton, so each get call returns a new fragment.
    super("com.ixvoza.coala.feature.note.EditNoteFragment", "members/com.ixvoza.coala.feature.note.EditNoteFragment", false, EditNoteFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", EditNoteFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", EditNoteFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EditNoteFragment.class, getClass().getClassLoader());
    // The trailing false, true arguments relax the lookup for the superclass members binding,
    // unlike the three field bindings above.
    supertype = (Binding<ScheduleFragment>) linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment", EditNoteFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditNoteFragment get() {
    EditNoteFragment result = new EditNoteFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditNoteFragment object) {
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.mBus = mBus.get();
    // The superclass fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }

}
