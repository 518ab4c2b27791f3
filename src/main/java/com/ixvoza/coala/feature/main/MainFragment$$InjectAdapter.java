package com.ixvoza.coala.feature.main;

import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MainFragment>} implementation which satisfies three duties:
 * <ul>
 * <li>Knowing how to instantiate the MainFragment with its
 *     dependencies.</li>
 * <li>Storing the dependencies of MainFragment.</li>
 * <li>Setting the dependencies on an instance of MainFragment.</li>
 * </ul>
 */
public final class MainFragment$$InjectAdapter extends Binding<MainFragment> implements Provider<MainFragment>, MembersInjector<MainFragment> {
  /**
   * Bindings are null until attach() runs, so get() and injectMembers() need a linked graph first.
   */
  private Binding<Bus> mBus;
  private Binding<Session> mSession;
  private Binding<BaseFragment> supertype;

  public MainFragment$$InjectAdapter() {
    // The second key is the members-injection key for MainFragment, which sets fields only; the
    // false flag marks it as not a singleton.
    super("com.ixvoza.coala.feature.main.MainFragment", "members/com.ixvoza.coala.feature.main.MainFragment", false, MainFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", MainFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>)linker.requestBinding("com.ixvoza.library.content.Session", MainFragment.class, getClass().getClassLoader());
    // The BaseFragment members binding is optional (necessary=false), so linking does not fail
    // when it is absent.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", MainFragment.class, getClass().getClassLoader(), /* necessary= */ false, /* library= */ true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything is a members dependency; the no-argument constructor needs no bindings.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully-provisioned instance satisfying the contract for
   * {@code Provider<MainFragment>}.
   */
  @Override
  public MainFragment get() {
    MainFragment result = new MainFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<MainFragment>}.
   */
  @Override
  public void injectMembers(MainFragment object) {
    // Subclass fields are set before supertype fields are injected.
    object.mBus = mBus.get();
    object.mSession = mSession.get();
    supertype.injectMembers(object);
  }

}
