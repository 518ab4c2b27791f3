/*
 * Binds each object that CoalaApplicationModule provides into a Dagger 1 object graph, with one
 * ProvidesBinding per provider method, each found by a string key. getBindings registers every
 * binding under its key. The linker then calls attach on each binding to look up the keys of its
 * method's parameters, and getDependencies reports those lookups so the graph can check them. get
 * calls the module method with the current values of those dependencies, so attach must run before
 * get, or the dependency fields are still null. For bindings marked IS_SINGLETON, the graph keeps
 * the first value and hands it out again.
 */
package com.ixvoza.coala.module;

import com.ixvoza.coala.api.RestApi;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.service.NoteService;
import com.ixvoza.coala.service.NoticeService;
import com.ixvoza.coala.service.SymptomService;
import com.ixvoza.coala.service.TaskService;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.ixvoza.library.network.ShineEndpoint;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Adapts the module class so the graph can read its injects list and flags and collect its
 * provider bindings without reflecting over its methods.
 */
public final class CoalaApplicationModule$$ModuleAdapter extends ModuleAdapter<CoalaApplicationModule> {
  /**
   * Keys are "members/" plus a fully qualified class name, one for each class in the injects list
   * of the module annotation, in the same order. Adding or removing a class there needs the same
   * change here.
   */
  private static final String[] INJECTS = { "members/com.ixvoza.coala.feature.help.HelpAndFeedbackActivity", "members/com.ixvoza.coala.view.spinnerwheel.HospitalDialog", "members/com.ixvoza.coala.feature.task.TaskActivity", "members/com.ixvoza.coala.app.CoalaApplication", "members/com.ixvoza.coala.feature.launch.LaunchActivity", "members/com.ixvoza.coala.feature.main.MainActivity", "members/com.ixvoza.coala.feature.main.EventViewHolder", "members/com.ixvoza.coala.feature.task.TaskActivity", "members/com.ixvoza.coala.feature.symptom.SymptomActivity", "members/com.ixvoza.coala.feature.note.NoteActivity", "members/com.ixvoza.coala.feature.modifypass.ModifyActivity", "members/com.ixvoza.coala.feature.profile.ProfileEditActivity", "members/com.ixvoza.coala.feature.adpater.ImagesViewHolder", "members/com.ixvoza.coala.feature.register.RegisterActivity", "members/com.ixvoza.coala.feature.forgetpass.ForgetPassActivity", "members/com.ixvoza.coala.feature.guide.GuideLoginRegisterActivity", "members/com.ixvoza.coala.feature.login.LoginActivity", "members/com.ixvoza.coala.service.SyncService", "members/com.ixvoza.coala.feature.profile.ProfileActivity", "members/com.ixvoza.coala.feature.notify.NotifyActivity", "members/com.ixvoza.coala.feature.hospital.HospitalActivity", "members/com.ixvoza.coala.service.AlarmSyncService", };
  /**
   * Empty: the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty: the module includes no other modules. Any dependency not contributed in getBindings,
   * such as Bus or OkHttpClient, has to be found elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = {  };

  public CoalaApplicationModule$$ModuleAdapter() {
    // The flags after the arrays say the module does not override other bindings, is treated as
    // complete, and is a library module.
    super(CoalaApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Contributes ten provider bindings. Each key is the fully qualified type name, prefixed by the
   * qualifier annotation when there is one. These keys must match the strings that the attach
   * methods request, or those lookups find nothing here.
   */
  @Override public void getBindings(BindingsGroup map, CoalaApplicationModule module) {
    // The Named qualifier is part of the key, so a request for a plain java.lang.Class does not
    // reach this binding; the Gson adapter asks for this exact key.
    map.contributeProvidesBinding("@javax.inject.Named(value=BaseResponse)/java.lang.Class", new ProvideBaseResponseClassProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvoza.coala.network.FlexibleHttpClient", new ProvideFlexibleHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvoza.library.content.Session", new ProvideSessionProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvoza.library.content.HashStorage", new ProvideHashStorageProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvoza.coala.service.NoteService", new ProvideNoteServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvoza.coala.service.SymptomService", new ProvideSymptomServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvoza.coala.service.TaskService", new ProvideTaskServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvoza.coala.service.NoticeService", new ProvideNoticeServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.ixvoza.coala.api.RestApi", new ProvideRestApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of Gson
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    /**
     * Module instance that get delegates to; supplied by getBindings when the adapter is created.
     */
    private final CoalaApplicationModule module;
    /**
     * Assigned in attach; null until the linker has attached this binding.
     */
    private Binding<Class> responseClass;

    public ProvideGsonProvidesAdapter(CoalaApplicationModule module) {
      // Arguments: the key this binding answers to, singleton scope, then the module class and
      // method name, which identify where the binding comes from.
      super("com.google.gson.Gson", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideGson");
      this.module = module;
      // Marks the binding as library, matching library = true on the module, so an unused binding
      // is not reported as an error.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the Class bound under Named("BaseResponse"), which
      // ProvideBaseResponseClassProvidesAdapter in this same module contributes; the lookup uses
      // the class loader that loaded this adapter.
      responseClass = (Binding<Class>) linker.requestBinding("@javax.inject.Named(value=BaseResponse)/java.lang.Class", CoalaApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the dependency lets the graph check that it can be resolved before this binding is
      // used.
      getBindings.add(responseClass);
    }

    @Override public Gson get() {
      // Example: responseClass.get() yields BaseResponse.class, so this returns
      // module.provideGson(BaseResponse.class).
      return module.provideGson(responseClass.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of RestApi
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideRestApiProvidesAdapter extends ProvidesBinding<RestApi> implements Provider<RestApi> {
    /**
     * Same module reference as in every adapter here; one module instance serves all ten bindings.
     */
    private final CoalaApplicationModule module;
    /**
     * Session binding that feeds provideRestApi.
     */
    private Binding<Session> session;

    public ProvideRestApiProvidesAdapter(CoalaApplicationModule module) {
      super("com.ixvoza.coala.api.RestApi", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideRestApi");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Session is contributed by ProvideSessionProvidesAdapter in this file, so this lookup is
      // answered by this module.
      session = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", CoalaApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(session);
    }

    @Override public RestApi get() {
      // Both this binding and the Session binding are singletons, so the RestApi is built once,
      // around the shared Session.
      return module.provideRestApi(session.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of NoticeService
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideNoticeServiceProvidesAdapter extends ProvidesBinding<NoticeService> implements Provider<NoticeService> {
    /**
     * The service adapters for notices, tasks, symptoms and notes all have this shape; they differ
     * only in key and module method.
     */
    private final CoalaApplicationModule module;
    /**
     * Event bus dependency; getBindings contributes no Bus, so the linker resolves it from
     * elsewhere in the graph.
     */
    private Binding<Bus> bus;

    public ProvideNoticeServiceProvidesAdapter(CoalaApplicationModule module) {
      super("com.ixvoza.coala.service.NoticeService", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideNoticeService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Every service adapter asks for the same unqualified Bus key.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CoalaApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override public NoticeService get() {
      // Called once per graph, because the binding is a singleton.
      return module.provideNoticeService(bus.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of TaskService
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideTaskServiceProvidesAdapter extends ProvidesBinding<TaskService> implements Provider<TaskService> {
    private final CoalaApplicationModule module;
    /**
     * Assigned in attach, read in get.
     */
    private Binding<Bus> bus;

    public ProvideTaskServiceProvidesAdapter(CoalaApplicationModule module) {
      super("com.ixvoza.coala.service.TaskService", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideTaskService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the Bus by its plain type key, with no qualifier.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CoalaApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override public TaskService get() {
      // The module method receives the resolved Bus and builds the TaskService from it.
      return module.provideTaskService(bus.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of SymptomService
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideSymptomServiceProvidesAdapter extends ProvidesBinding<SymptomService> implements Provider<SymptomService> {
    private final CoalaApplicationModule module;
    /**
     * Assigned in attach, read in get.
     */
    private Binding<Bus> bus;

    public ProvideSymptomServiceProvidesAdapter(CoalaApplicationModule module) {
      super("com.ixvoza.coala.service.SymptomService", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideSymptomService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Same Bus key as the other service adapters.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CoalaApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override public SymptomService get() {
      // Hands the resolved Bus to provideSymptomService.
      return module.provideSymptomService(bus.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of NoteService
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideNoteServiceProvidesAdapter extends ProvidesBinding<NoteService> implements Provider<NoteService> {
    private final CoalaApplicationModule module;
    /**
     * Assigned in attach, read in get.
     */
    private Binding<Bus> bus;

    public ProvideNoteServiceProvidesAdapter(CoalaApplicationModule module) {
      super("com.ixvoza.coala.service.NoteService", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideNoteService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Same Bus key as the other service adapters.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CoalaApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override public NoteService get() {
      // Hands the resolved Bus to provideNoteService.
      return module.provideNoteService(bus.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of HashStorage
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideHashStorageProvidesAdapter extends ProvidesBinding<HashStorage> implements Provider<HashStorage> {
    /**
     * Has no dependency fields: provideHashStorage takes no parameters, so this adapter overrides
     * neither attach nor getDependencies.
     */
    private final CoalaApplicationModule module;

    public ProvideHashStorageProvidesAdapter(CoalaApplicationModule module) {
      super("com.ixvoza.library.content.HashStorage", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideHashStorage");
      this.module = module;
      setLibrary(true);
    }

    @Override public HashStorage get() {
      // Because the binding is a singleton, this runs only for the first request; the storage is
      // built from the module's application.
      return module.provideHashStorage();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of Session
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideSessionProvidesAdapter extends ProvidesBinding<Session> implements Provider<Session> {
    /**
     * Like the HashStorage adapter, this needs no attach because provideSession takes no
     * parameters.
     */
    private final CoalaApplicationModule module;

    public ProvideSessionProvidesAdapter(CoalaApplicationModule module) {
      super("com.ixvoza.library.content.Session", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideSession");
      this.module = module;
      setLibrary(true);
    }

    @Override public Session get() {
      // The Session returned here is the one the RestApi and FlexibleHttpClient bindings receive.
      return module.provideSession();
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of FlexibleHttpClient
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideFlexibleHttpClientProvidesAdapter extends ProvidesBinding<FlexibleHttpClient> implements Provider<FlexibleHttpClient> {
    private final CoalaApplicationModule module;
    /**
     * One binding per parameter of provideFlexibleHttpClient, in parameter order.
     */
    private Binding<Bus> bus;
    private Binding<Session> session;
    private Binding<OkHttpClient> client;
    private Binding<ShineEndpoint> shineEndpoint;

    public ProvideFlexibleHttpClientProvidesAdapter(CoalaApplicationModule module) {
      super("com.ixvoza.coala.network.FlexibleHttpClient", IS_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideFlexibleHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Bus and OkHttpClient are not contributed by getBindings, so these lookups go outside this
      // module; Session is answered here.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CoalaApplicationModule.class, getClass().getClassLoader());
      session = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", CoalaApplicationModule.class, getClass().getClassLoader());
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", CoalaApplicationModule.class, getClass().getClassLoader());
      // The ForCn qualifier is written into the key as an annotation prefix, so only a
      // ShineEndpoint bound with that qualifier matches, not an unqualified one.
      shineEndpoint = (Binding<ShineEndpoint>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForCn()/com.ixvoza.library.network.ShineEndpoint", CoalaApplicationModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four dependencies are listed so the graph checks each of them before get relies on it.
      getBindings.add(bus);
      getBindings.add(session);
      getBindings.add(client);
      getBindings.add(shineEndpoint);
    }

    @Override public FlexibleHttpClient get() {
      // Values are read in the order bus, session, client, endpoint, which must match the
      // parameter order of provideFlexibleHttpClient.
      return module.provideFlexibleHttpClient(bus.get(), session.get(), client.get(), shineEndpoint.get());
    }
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   * It provides the {@link CoalaApplicationModule} implementation of Class
   * to the {@link dagger.ObjectGraph}.
   */
  public static final class ProvideBaseResponseClassProvidesAdapter extends ProvidesBinding<Class> implements Provider<Class> {
    /**
     * The only adapter here that is not a singleton.
     */
    private final CoalaApplicationModule module;

    public ProvideBaseResponseClassProvidesAdapter(CoalaApplicationModule module) {
      // With NOT_SINGLETON the graph calls provideBaseResponseClass on every request. Each call
      // returns the same class constant.
      super("@javax.inject.Named(value=BaseResponse)/java.lang.Class", NOT_SINGLETON, "com.ixvoza.coala.module.CoalaApplicationModule", "provideBaseResponseClass");
      this.module = module;
      setLibrary(true);
    }

    @Override public Class get() {
      // Returns a raw Class because the binding key is the unparameterised java.lang.Class.
      return module.provideBaseResponseClass();
    }
  }
}
