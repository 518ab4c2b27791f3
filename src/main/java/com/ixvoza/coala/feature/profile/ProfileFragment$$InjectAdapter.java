package com.ixvoza.coala.feature.profile;

import android.content.Context;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.HashStorage;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing field and constructor injections for
 * com.ixvoza.coala.feature.profile.ProfileFragment. This binding also acts as
 * a {@link javax.inject.Provider} provider, offering injections directly on
 * the binding when a raw type is used.
 */
public final class ProfileFragment$$InjectAdapter extends Binding<ProfileFragment> implements Provider<ProfileFragment>, MembersInjector<ProfileFragment> {
  private Binding<android.content.Context> mContext;
  private Binding<Session> mSession;
  private Binding<FlexibleHttpClient> mClient;
  private Binding<Bus> mBus;
  private Binding<HashStorage> mHashStorage;
  private Binding<BaseFragment> supertype;

  public ProfileFragment$$InjectAdapter() {
    // The first key is the provider key and the second is the members-injection key. The false
    // flag marks the binding as not a singleton.
    super("com.ixvoza.coala.feature.profile.ProfileFragment", "members/com.ixvoza.coala.feature.profile.ProfileFragment", false, ProfileFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the @ForActivity qualifier, so an activity-scoped Context is bound rather
    // than a plain Context.
    mContext = (Binding<android.content.Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", ProfileFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", ProfileFragment.class, getClass().getClassLoader());
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", ProfileFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ProfileFragment.class, getClass().getClassLoader());
    mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", ProfileFragment.class, getClass().getClassLoader());
    // Requested as a members binding, so BaseFragment's own @Inject fields are filled in as well.
    // The trailing flags are passed to the linker for this supertype request.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", ProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather a set of this class and this class depenedency
   * bindings for a call to {@link Linker#requestBinding(String, Class, ClassLoader, boolean, boolean)}
   * to prevent constructing circular dependency graphs using just-in-time
   * bindings.
   *
   * @param getBindings A set of bindings to to return constructor injection
   * dependencies.
   * @param injectMembersBindings A set of bindings to to return members
   * injection dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are reported, because ProfileFragment is built through its no-arg
    // constructor and has no constructor dependencies.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mHashStorage);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to retrieve a value from the component.
   *
   * @return An instance of this binding type.
   */
  @Override
  public ProfileFragment get() {
    // Creates the fragment directly, skipping newInstance, so the instance gets no arguments
    // Bundle.
    ProfileFragment result = new ProfileFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject fields/methods/constructors.
   *
   * @param object An instance of the object that will be injected.
   */
  @Override
  public void injectMembers(ProfileFragment object) {
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.mClient = mClient.get();
    object.mBus = mBus.get();
    object.mHashStorage = mHashStorage.get();
    // The subclass fields are assigned first and BaseFragment's injected members last.
    supertype.injectMembers(object);
  }

}
