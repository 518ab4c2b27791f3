/*
 * Lets Dagger 1 build a SyncService or fill the seven injectable fields of one that already
 * exists. attach asks the Linker for a binding for each dependency, looked up by its fully
 * qualified type name. getDependencies reports those bindings so the graph can check them. get()
 * and injectMembers then read a value from each binding and copy it into the matching SyncService
 * field. attach must run before get or injectMembers, because until then every binding field is
 * null and the first .get() call would throw.
 */
package com.ixvoza.coala.service;

import com.ixvoza.coala.api.RestApi;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SyncService$$InjectAdapter extends Binding<SyncService>
    implements Provider<SyncService>, MembersInjector<SyncService> {
  private Binding<Bus> mBus;
  private Binding<Session> mSession;
  private Binding<NoteService> noteService;
  private Binding<SymptomService> symptomService;
  private Binding<TaskService> taskService;
  private Binding<NoticeService> noticeService;
  private Binding<RestApi> restApi;

  public SyncService$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, false so the binding is not a
    // singleton, and the class named when a lookup fails.
    super("com.ixvoza.coala.service.SyncService", "members/com.ixvoza.coala.service.SyncService", false, SyncService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // SyncService.class is passed as the requester so that a missing binding is reported against
    // it; the class loader of this adapter resolves the key.
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SyncService.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", SyncService.class, getClass().getClassLoader());
    noteService = (Binding<NoteService>) linker.requestBinding("com.ixvoza.coala.service.NoteService", SyncService.class, getClass().getClassLoader());
    symptomService = (Binding<SymptomService>) linker.requestBinding("com.ixvoza.coala.service.SymptomService", SyncService.class, getClass().getClassLoader());
    taskService = (Binding<TaskService>) linker.requestBinding("com.ixvoza.coala.service.TaskService", SyncService.class, getClass().getClassLoader());
    noticeService = (Binding<NoticeService>) linker.requestBinding("com.ixvoza.coala.service.NoticeService", SyncService.class, getClass().getClassLoader());
    restApi = (Binding<RestApi>) linker.requestBinding("com.ixvoza.coala.api.RestApi", SyncService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into the members-injection set and none into the get set, because they are
    // injected into fields, not passed to a constructor.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(noteService);
    injectMembersBindings.add(symptomService);
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(noticeService);
    injectMembersBindings.add(restApi);
  }

  @Override
  public SyncService get() {
    // Calls the no-argument constructor first, then fills the fields through the same path that
    // injectMembers uses.
    SyncService result = new SyncService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SyncService object) {
    // Each get() asks the linked binding for a value at call time, so any scoping of these
    // dependencies is decided by their own bindings.
    object.mBus = mBus.get();
    object.mSession = mSession.get();
    object.noteService = noteService.get();
    object.symptomService = symptomService.get();
    object.taskService = taskService.get();
    object.noticeService = noticeService.get();
    object.restApi = restApi.get();
  }

}
