/*
 * Dagger binding for CreateTaskFragment. attach looks up bindings for the activity-qualified
 * Context, Session, TaskService and HashStorage, plus the BaseFragment members. injectMembers
 * copies their values into the fragment's fields and then lets the superclass binding fill its
 * own. attach has to run first, because every binding field is null until it does. get builds a
 * new fragment with the no-argument constructor and injects it, which is why only member-injection
 * dependencies are reported.
 */
package com.ixvoza.coala.feature.task;

import android.content.Context;

import com.ixvoza.coala.service.TaskService;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CreateTaskFragment$$InjectAdapter extends Binding<CreateTaskFragment> implements Provider<CreateTaskFragment>, MembersInjector<CreateTaskFragment> {
  private Binding<Context> mContext;
  private Binding<Session> mSession;
  private Binding<TaskService> taskService;
  private Binding<HashStorage> mHashStorage;
  private Binding<BaseFragment> supertype;

  public CreateTaskFragment$$InjectAdapter() {
    // Not a singleton, so each get() call returns a new fragment.
    super("com.ixvoza.coala.feature.task.CreateTaskFragment", "members/com.ixvoza.coala.feature.task.CreateTaskFragment", false, CreateTaskFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so only a Context bound with that qualifier
    // satisfies it; an unqualified Context binding does not.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", CreateTaskFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", CreateTaskFragment.class, getClass().getClassLoader());
    taskService = (Binding<TaskService>) linker.requestBinding("com.ixvoza.coala.service.TaskService", CreateTaskFragment.class, getClass().getClassLoader());
    mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", CreateTaskFragment.class, getClass().getClassLoader());
    // BaseFragment is requested by its members key only, to inject its fields, without requiring
    // it to have injectable members of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", CreateTaskFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because construction needs no injected arguments.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(mHashStorage);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreateTaskFragment get() {
    CreateTaskFragment result = new CreateTaskFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreateTaskFragment object) {
    // These direct assignments require the fragment's fields to stay non-private and this adapter
    // to stay in the same package.
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.taskService = taskService.get();
    object.mHashStorage = mHashStorage.get();
    // The superclass runs last, after the fragment's own four fields are set.
    supertype.injectMembers(object);
  }
}
