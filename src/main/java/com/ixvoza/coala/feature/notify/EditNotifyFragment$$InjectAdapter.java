/*
 * Connects EditNotifyFragment to Dagger's object graph. attach asks the Linker for bindings of the
 * activity-qualified Context, the Bus, HashStorage and the ScheduleFragment members.
 * getDependencies reports all four as member-injection dependencies. injectMembers copies their
 * values into the fragment's fields and then hands the same object to the superclass binding. get
 * builds a new fragment with the no-arg constructor and injects it, so attach must have run before
 * get or injectMembers is called.
 */
package com.ixvoza.coala.feature.notify;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.library.content.HashStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditNotifyFragment$$InjectAdapter extends Binding<EditNotifyFragment>
        implements Provider<EditNotifyFragment>, MembersInjector<EditNotifyFragment> {
    private Binding<Context> mContext;
    private Binding<Bus> mBus;
    private Binding<HashStorage> mHashStorage;
    private Binding<ScheduleFragment> supertype;

    public EditNotifyFragment$$InjectAdapter() {
        // The false singleton flag means each get call creates a separate fragment rather than
        // reusing one.
        super("com.ixvoza.coala.feature.notify.EditNotifyFragment",
                "members/com.ixvoza.coala.feature.notify.EditNotifyFragment", false,
                EditNotifyFragment.class);
    }

    @Override public void attach(Linker linker) {
        // The key carries the ForActivity qualifier, so this resolves the activity-level Context
        // and not an unqualified Context binding.
        mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", EditNotifyFragment.class,
                getClass().getClassLoader());
        mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EditNotifyFragment.class,
                getClass().getClassLoader());
        mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", EditNotifyFragment.class,
                getClass().getClassLoader());
        // The members/ key requests only field injection of the superclass, not a way to construct
        // a ScheduleFragment.
        supertype = (Binding<ScheduleFragment>) linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment",
                EditNotifyFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
                                          Set<Binding<?>> injectMembersBindings) {
        // All four go into the members set and none into getBindings, because the fragment is
        // built with a no-arg constructor and receives every dependency through fields.
        injectMembersBindings.add(mContext);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mHashStorage);
        injectMembersBindings.add(supertype);
    }

    @Override public EditNotifyFragment get() {
        EditNotifyFragment result = new EditNotifyFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(EditNotifyFragment object) {
        object.mContext = mContext.get();
        object.mBus = mBus.get();
        object.mHashStorage = mHashStorage.get();
        // Superclass fields are filled after this class's own three fields.
        supertype.injectMembers(object);
    }
}
