/*
 * Lets the dependency-injection graph build and fill AboutFragment. attach resolves one binding
 * for the HTTP client and one for BaseFragment's injectable members, and getDependencies reports
 * both so the linker can complete them. get constructs a fragment and routes it through
 * injectMembers, which sets the client field and then hands the object to the superclass binding.
 * attach must run before get or injectMembers, because both binding fields stay null until then.
 */
package com.ixvoza.coala.feature.help;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.app.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation which can inject all fields that are
 * {@link javax.inject.Inject} annotated.
 */
public final class AboutFragment$$InjectAdapter extends Binding<AboutFragment>
        implements Provider<AboutFragment>, MembersInjector<AboutFragment> {
  private Binding<FlexibleHttpClient> mClient;
  private Binding<BaseFragment> supertype;

  public AboutFragment$$InjectAdapter() {
    // The first key is used to construct instances and the members/ key to inject an existing one;
    // false marks the binding as not a singleton, so each get() returns a new fragment.
    super("com.ixvoza.coala.feature.help.AboutFragment",
        "members/com.ixvoza.coala.feature.help.AboutFragment", false,
         AboutFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mClient = (Binding<FlexibleHttpClient>) linker.requestBinding(
        "com.ixvoza.coala.network.FlexibleHttpClient",
        AboutFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for a way to construct a
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding(
        "members/com.ixvoza.library.app.BaseFragment", AboutFragment.class,
        getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set and the get set stays empty, because the no-argument
    // constructor needs nothing and both bindings are used only inside injectMembers.
    injectMembersBindings.add(mClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AboutFragment get() {
    AboutFragment result = new AboutFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AboutFragment object) {
    object.mClient = mClient.get();
    // The subclass field is assigned first, then the superclass's own injected fields are filled
    // through its members binding.
    supertype.injectMembers(object);
  }
}
