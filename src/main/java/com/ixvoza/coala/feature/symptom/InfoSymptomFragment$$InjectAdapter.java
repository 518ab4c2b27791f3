/*
 * Supplies InfoSymptomFragment instances and fills their injected fields for the Dagger object
 * graph. attach resolves three bindings by key string, getDependencies reports them to the linker,
 * and get or injectMembers then reads values from them. attach must run first, because the binding
 * fields stay null until it does. The fragment's own fields are set before the superclass's
 * members.
 */
package com.ixvoza.coala.feature.symptom;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for {@link InfoSymptomFragment}.
 * Inject adapter code for Dagger, the dependency injection framework.
 */
public final class InfoSymptomFragment$$InjectAdapter extends Binding<InfoSymptomFragment>
        implements Provider<InfoSymptomFragment>, MembersInjector<InfoSymptomFragment> {
    private Binding<Context> mContext;
    private Binding<Bus> mBus;
    private Binding<ScheduleFragment> supertype;

    public InfoSymptomFragment$$InjectAdapter() {
        // The first key serves requests for the fragment itself and the "members/" key serves
        // member injection only. false marks the binding as not a singleton, so each get builds a
        // new fragment.
        super("com.ixvoza.coala.feature.symptom.InfoSymptomFragment", "members/com.ixvoza.coala.feature.symptom.InfoSymptomFragment", false,
                InfoSymptomFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key carries the ForActivity qualifier, so it must match an activity-qualified
        // Context binding, not any Context.
        mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", InfoSymptomFragment.class,
                getClass().getClassLoader());
        mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", InfoSymptomFragment.class,
                getClass().getClassLoader());
        supertype = (Binding<ScheduleFragment>) linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment", InfoSymptomFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mContext);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    @Override
    public InfoSymptomFragment get() {
        InfoSymptomFragment result = new InfoSymptomFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(InfoSymptomFragment object) {
        object.mContext = mContext.get();
        object.mBus = mBus.get();
        // Delegates last, so the fields declared in ScheduleFragment are set on the same object.
        supertype.injectMembers(object);
    }

}
