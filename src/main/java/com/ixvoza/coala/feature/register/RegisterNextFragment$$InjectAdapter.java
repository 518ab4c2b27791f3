package com.ixvoza.coala.feature.register;

import android.content.Context;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A magical class that caches reflective lookups of @Inject annotations on the
 * injected fields and constructor of {@link RegisterNextFragment}. Instances of
 * these adapters plug into the object graph to inject dependencies with little
 * to no performance penalty at runtime.
 */
public final class RegisterNextFragment$$InjectAdapter extends Binding<RegisterNextFragment> implements Provider<RegisterNextFragment>, MembersInjector<RegisterNextFragment> {
  /**
   * Unlinked until attach() runs; get() on them before that would fail.
   */
  private Binding<Context> mContext;
  private Binding<Session> mSession;
  private Binding<FlexibleHttpClient> mClient;
  private Binding<HashStorage> mHashStorage;
  private Binding<BaseFragment> supertype;

  public RegisterNextFragment$$InjectAdapter() {
    // Arguments are the provide key, the members-injection key, false for not a singleton, and the
    // class that requires it.
    super("com.ixvoza.coala.feature.register.RegisterNextFragment", "members/com.ixvoza.coala.feature.register.RegisterNextFragment", false, RegisterNextFragment.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override public void attach(Linker linker) {
    // The key must carry the @ForActivity qualifier to match the annotated field; a plain Context
    // key would link a different binding.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", RegisterNextFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", RegisterNextFragment.class, getClass().getClassLoader());
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", RegisterNextFragment.class, getClass().getClassLoader());
    mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", RegisterNextFragment.class, getClass().getClassLoader());
    // Fields declared on BaseFragment are injected through this separate members binding rather
    // than here.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", RegisterNextFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mHashStorage);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<RegisterNextFragment>}.
   */
  @Override public RegisterNextFragment get() {
    // Needs the public no-arg constructor; arguments are not set, so getCode() and getUserName()
    // cannot be used on this instance.
    RegisterNextFragment result = new RegisterNextFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<RegisterNextFragment>}.
   */
  @Override public void injectMembers(RegisterNextFragment object) {
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.mClient = mClient.get();
    object.mHashStorage = mHashStorage.get();
    // Subclass fields are set first, then those of BaseFragment.
    supertype.injectMembers(object);
  }

}
