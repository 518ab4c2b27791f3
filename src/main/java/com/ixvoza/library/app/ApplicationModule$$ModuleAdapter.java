/*
 * Hands Dagger 1 the five @Provides methods of ApplicationModule as binding objects, each filed
 * under a string key. Each nested adapter holds the module instance and calls its matching method
 * from get(), so the module's own code builds every value. A key is the class name, or for a
 * qualified binding the annotation, a slash and the class name, and it must match the key Dagger
 * forms at each injection site.
 */
package com.ixvoza.library.app;

import com.ixvoza.library.network.ShineEndpoint;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * A {@link ModuleAdapter} for {@link ApplicationModule}, written by hand like the generated ones:
 * Dagger 1 loads a module only through its adapter.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  /**
   * overrides is false; complete is true because no binding needs anything from outside; library
   * is true because the bindings are used by the modules added to this one.
   */
  public ApplicationModule$$ModuleAdapter() {
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Dagger passes the module instance it was given, and all five adapters wrap that same instance.
   */
  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("java.util.concurrent.ExecutorService", new ProvideExecutorServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    // The qualified key, so only injection sites marked @ForCn get this endpoint; a plain
    // ShineEndpoint request does not match it.
    map.contributeProvidesBinding("@com.ixvoza.library.app.Annotation.ForCn()/com.ixvoza.library.network.ShineEndpoint", new ProvideShineEndpointProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
  }

  /**
   * Provides {@link Bus} via {@link ApplicationModule#provideBus()}.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final ApplicationModule module;

    public ProvideBusProvidesAdapter(ApplicationModule module) {
      // IS_SINGLETON makes Dagger keep the first result of get for the graph's lifetime, so every
      // injection site shares one Bus; the last two strings name the module and method.
      super("com.squareup.otto.Bus", IS_SINGLETON, "com.ixvoza.library.app.ApplicationModule", "provideBus");
      this.module = module;
      // Library bindings are not reported as unused when nothing injects them.
      setLibrary(true);
    }

    @Override public Bus get() {
      // Calls the module each time; sharing comes from the singleton flag, not from here.
      return module.provideBus();
    }
  }

  /**
   * Provides {@link ExecutorService} via {@link ApplicationModule#provideExecutorService()}.
   */
  public static final class ProvideExecutorServiceProvidesAdapter extends ProvidesBinding<ExecutorService> implements Provider<ExecutorService> {
    private final ApplicationModule module;

    public ProvideExecutorServiceProvidesAdapter(ApplicationModule module) {
      super("java.util.concurrent.ExecutorService", IS_SINGLETON, "com.ixvoza.library.app.ApplicationModule", "provideExecutorService");
      this.module = module;
      setLibrary(true);
    }

    @Override public ExecutorService get() {
      // The module builds a cached thread pool, which the singleton flag shares across the graph.
      return module.provideExecutorService();
    }
  }

  /**
   * Provides {@link OkHttpClient} via {@link ApplicationModule#provideOkHttpClient()}.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final ApplicationModule module;

    public ProvideOkHttpClientProvidesAdapter(ApplicationModule module) {
      super("com.squareup.okhttp.OkHttpClient", IS_SINGLETON, "com.ixvoza.library.app.ApplicationModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      return module.provideOkHttpClient();
    }
  }

  /**
   * Provides the ForCn {@link ShineEndpoint} via {@link ApplicationModule#provideShineEndpoint()};
   * the key carries the qualifier prefix.
   */
  public static final class ProvideShineEndpointProvidesAdapter extends ProvidesBinding<ShineEndpoint> implements Provider<ShineEndpoint> {
    private final ApplicationModule module;

    public ProvideShineEndpointProvidesAdapter(ApplicationModule module) {
      super("@com.ixvoza.library.app.Annotation.ForCn()/com.ixvoza.library.network.ShineEndpoint", IS_SINGLETON, "com.ixvoza.library.app.ApplicationModule", "provideShineEndpoint");
      this.module = module;
      setLibrary(true);
    }

    @Override public ShineEndpoint get() {
      // provideShineEndpoint reads the coala.api.url property at this first call; as a singleton,
      // the endpoint does not change if the property is set later.
      return module.provideShineEndpoint();
    }
  }

  /**
   * Provides {@link Picasso} via {@link ApplicationModule#providePicasso()}.
   */
  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final ApplicationModule module;

    public ProvidePicassoProvidesAdapter(ApplicationModule module) {
      super("com.squareup.picasso.Picasso", IS_SINGLETON, "com.ixvoza.library.app.ApplicationModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }

    @Override public Picasso get() {
      // Picasso is built from the application passed to the module's constructor.
      return module.providePicasso();
    }
  }
}
