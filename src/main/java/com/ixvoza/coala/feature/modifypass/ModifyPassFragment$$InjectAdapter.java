/*
 * Dagger binding that builds and fills ModifyPassFragment instances. attach resolves bindings for
 * the HTTP client, the Otto bus and BaseFragment's members. getDependencies reports those bindings
 * to the graph. get constructs a fragment and runs injectMembers, which sets the two fields and
 * then delegates to the supertype binding. attach must run before get or injectMembers, because
 * the binding fields stay null until then.
 */
package com.ixvoza.coala.feature.modifypass;

import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.library.app.BaseFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ModifyPassFragment$$InjectAdapter extends Binding<ModifyPassFragment> implements Provider<ModifyPassFragment>, MembersInjector<ModifyPassFragment> {
  private Binding<FlexibleHttpClient> mHttpClient;
  private Binding<Bus> mBus;
  private Binding<BaseFragment> supertype;

  public ModifyPassFragment$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each call to get returns a new
    // fragment.
    super("com.ixvoza.coala.feature.modifypass.ModifyPassFragment", "members/com.ixvoza.coala.feature.modifypass.ModifyPassFragment", false, ModifyPassFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mHttpClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", ModifyPassFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ModifyPassFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for a way to construct a
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", ModifyPassFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mHttpClient);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ModifyPassFragment get() {
    ModifyPassFragment result = new ModifyPassFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ModifyPassFragment object) {
    object.mHttpClient = mHttpClient.get();
    object.mBus = mBus.get();
    // Superclass fields are filled after this class's own fields, through the binding resolved in
    // attach.
    supertype.injectMembers(object);
  }

}
