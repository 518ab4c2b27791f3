/*
 * Provides and field-injects CreateNoteFragment instances for the Dagger object graph. The linker
 * first calls attach to resolve bindings for the activity-qualified Context, Session, NoteService
 * and the members binding of BaseFragment. getDependencies then reports all four as
 * members-injection dependencies. injectMembers copies each binding's value into the fragment's
 * fields and finishes with the supertype; get builds a fragment with the no-argument constructor
 * and runs that same injection.
 */
package com.ixvoza.coala.feature.note;

import android.content.Context;

import com.ixvoza.coala.service.NoteService;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code CreateNoteFragment}.
 * Injects the fields of the provided instance, then those of its supertype.
 */
public final class CreateNoteFragment$$InjectAdapter extends Binding<CreateNoteFragment> implements Provider<CreateNoteFragment>, MembersInjector<CreateNoteFragment> {
  private Binding<Context> mContext;
  private Binding<NoteService> mNoteService;
  private Binding<Session> mSession;
  /**
   * Members-only binding for BaseFragment, used to inject the fields declared on the superclass
   * after this class's own fields.
   */
  private Binding<BaseFragment> supertype;

  public CreateNoteFragment$$InjectAdapter() {
    // The members/ key registers this adapter for field injection as well as provision, and false
    // marks the binding as not a singleton.
    super("com.ixvoza.coala.feature.note.CreateNoteFragment", "members/com.ixvoza.coala.feature.note.CreateNoteFragment", false, CreateNoteFragment.class);
  }

  /**
   * Get bindings to each field's collaborators from the linker.
   */
  @Override
  public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so only a Context bound with that qualifier
    // satisfies it, not a plain Context.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", CreateNoteFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", CreateNoteFragment.class, getClass().getClassLoader());
    mNoteService = (Binding<NoteService>) linker.requestBinding("com.ixvoza.coala.service.NoteService", CreateNoteFragment.class, getClass().getClassLoader());
    // The flags request a members-only binding where BaseFragment need not declare injected fields
    // of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", CreateNoteFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect the bindings this adapter depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mNoteService);
    injectMembersBindings.add(supertype);
  }

  /**
   * MembersInjector implementation
   *
   * @see dagger.MembersInjector#injectMembers(Object)
   */
  @Override
  public void injectMembers(CreateNoteFragment object) {
    // Every binding is null until attach has run, so injection must follow linking; the fragment's
    // own fields are set before the supertype's.
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.mNoteService = mNoteService.get();
    supertype.injectMembers(object);
  }

  /**
   * Provider implementation
   *
   * @see javax.inject.Provider#get()
   */
  @Override
  public CreateNoteFragment get() {
    CreateNoteFragment result = new CreateNoteFragment();
    injectMembers(result);
    return result;
  }
}
