/*
 * Lets Dagger create and fill an InfoTaskFragment. attach looks up bindings for the ForActivity
 * Context, the Bus and ScheduleFragment's own members. injectMembers then copies the first two
 * into the fragment's fields before handing the object to the supertype binding. attach must run
 * before get or injectMembers, because the binding fields stay null until then. get builds a new
 * fragment with the no-argument constructor each time.
 */
package com.ixvoza.coala.feature.task;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<InfoTaskFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating new instances via the default constructor.</li>
 * <li>Binding parameters to their providers.</li>
 * <li>Containing linked bindings for all dependencies.</li>
 * <li>Being a {@code MembersInjector} so that any injected
 *     fields can be populated.</li>
 * <li>Delegating injection requests to any supertypes which
 *     require injection.</li>
 * </ul>
 */
public final class InfoTaskFragment$$InjectAdapter extends Binding<InfoTaskFragment> implements Provider<InfoTaskFragment>, MembersInjector<InfoTaskFragment> {
  /**
   * Each stays null until attach runs, and the keys requested there decide which bound object is
   * supplied.
   */
  private Binding<Context> mContext;
  private Binding<Bus> mBus;
  private Binding<ScheduleFragment> supertype;

  public InfoTaskFragment$$InjectAdapter() {
    // The first key is for providing the fragment and the second for injecting members of an
    // existing one. false marks the binding as not a singleton, so get returns a new instance on
    // every call.
    super("com.ixvoza.coala.feature.task.InfoTaskFragment", "members/com.ixvoza.coala.feature.task.InfoTaskFragment", false, InfoTaskFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key string includes the ForActivity qualifier, so only a Context bound with that
    // annotation satisfies it, not a plain Context.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", InfoTaskFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", InfoTaskFragment.class, getClass().getClassLoader());
    // Requests the members-only binding of ScheduleFragment so that the fields that class declares
    // with @Inject are filled too.
    supertype = (Binding<ScheduleFragment>) linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment", InfoTaskFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the member-injection set because injectMembers uses each of them and no
    // constructor does.
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public InfoTaskFragment get() {
    InfoTaskFragment result = new InfoTaskFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<InfoTaskFragment>}.
   */
  @Override
  public void injectMembers(InfoTaskFragment object) {
    object.mContext = mContext.get();
    object.mBus = mBus.get();
    // Runs after this class's own fields are set, so the parent's fields are filled on the same
    // object in the same call.
    supertype.injectMembers(object);
  }

}
