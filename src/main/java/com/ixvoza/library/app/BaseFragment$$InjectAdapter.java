/*
 * Dagger 1 binding that builds BaseFragment instances and fills their Bus field. The Linker must
 * call attach first, because mBus stays null until then and both get and injectMembers dereference
 * it. getDependencies reports Bus only as a members-injection dependency, since the no-arg
 * constructor takes nothing.
 */
package com.ixvoza.library.app;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements Provider<BaseFragment>, MembersInjector<BaseFragment> {
    private Binding<Bus> mBus;

    public BaseFragment$$InjectAdapter() {
        // The false flag marks this binding as not a singleton, so each get call makes a fresh
        // fragment.
        super("com.ixvoza.library.app.BaseFragment", "members/com.ixvoza.library.app.BaseFragment", false, BaseFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        this.mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.mBus);
    }

    public BaseFragment get() {
        BaseFragment result = new BaseFragment();
        injectMembers(result);
        return result;
    }

    public void injectMembers(BaseFragment baseFragment) {
        baseFragment.mBus = this.mBus.get();
    }
}
