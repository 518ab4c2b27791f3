/*
 * Dagger binding that builds EditTaskFragment instances and fills their injected fields. attach
 * resolves four bindings by key: an activity-qualified Context, the Bus, HashStorage and the
 * members binding of ScheduleFragment. It must run before get or injectMembers, because until then
 * those bindings are null. get constructs the fragment and passes it to injectMembers.
 * injectMembers sets this class's three fields and then lets the superclass binding inject its
 * own.
 */
package com.ixvoza.coala.feature.task;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.library.content.HashStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditTaskFragment$$InjectAdapter extends Binding<EditTaskFragment> implements Provider<EditTaskFragment>, MembersInjector<EditTaskFragment> {
  private Binding<Context> mContext;
  private Binding<Bus> mBus;
  private Binding<HashStorage> mHashStorage;
  private Binding<ScheduleFragment> supertype;

  public EditTaskFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, a non-singleton flag and the class that
    // requires the binding.
    super("com.ixvoza.coala.feature.task.EditTaskFragment", "members/com.ixvoza.coala.feature.task.EditTaskFragment", false, EditTaskFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so only a Context bound with that qualifier
    // satisfies it.
    mContext = (Binding<Context>)linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", EditTaskFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", EditTaskFragment.class, getClass().getClassLoader());
    mHashStorage = (Binding<HashStorage>)linker.requestBinding("com.ixvoza.library.content.HashStorage", EditTaskFragment.class, getClass().getClassLoader());
    // The trailing false turns off mustHaveInjections, so a superclass with no injected members is
    // still accepted.
    supertype = (Binding<ScheduleFragment>)linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment", EditTaskFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain the dependencies of this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set and none into the get set, because the fragment
    // is built with its no-argument constructor.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mHashStorage);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditTaskFragment get() {
    EditTaskFragment result = new EditTaskFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditTaskFragment object) {
    object.mContext = mContext.get();
    object.mBus = mBus.get();
    object.mHashStorage = mHashStorage.get();
    // The supertype's members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
