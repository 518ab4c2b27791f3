/*
 * Dagger 1 binding that creates and fills a ProfileEditFragment. attach resolves one binding per
 * injected field from the linker, and getDependencies reports them for graph checks. injectMembers
 * copies each binding's value into the fragment and then runs BaseFragment's own member injection.
 * get() builds a fresh fragment with the no-argument constructor and applies the same injection.
 * attach must run before get or injectMembers, since the binding fields stay null until then.
 */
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
 * A binding representing an object's inject and provides methods.
 */
public final class ProfileEditFragment$$InjectAdapter extends Binding<ProfileEditFragment> implements Provider<ProfileEditFragment>, MembersInjector<ProfileEditFragment> {
    private Binding<Context> mContext;
    private Binding<Session> mSession;
    private Binding<FlexibleHttpClient> mClient;
    private Binding<HashStorage> mHashStorage;
    private Binding<Bus> mBus;
    private Binding<BaseFragment> supertype;

    public ProfileEditFragment$$InjectAdapter() {
        // The two keys name the provision and members-injection bindings, and false marks the
        // binding as not a singleton, so each get call constructs a new fragment.
        super("com.ixvoza.coala.feature.profile.ProfileEditFragment", "members/com.ixvoza.coala.feature.profile.ProfileEditFragment", false, ProfileEditFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The key carries the ForActivity qualifier, so this resolves the activity-qualified
        // Context rather than an unqualified Context binding.
        mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", ProfileEditFragment.class, getClass().getClassLoader());
        mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", ProfileEditFragment.class, getClass().getClassLoader());
        mClient = (Binding<FlexibleHttpClient>) linker.requestBinding("com.ixvoza.coala.network.FlexibleHttpClient", ProfileEditFragment.class, getClass().getClassLoader());
        mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", ProfileEditFragment.class, getClass().getClassLoader());
        mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ProfileEditFragment.class, getClass().getClassLoader());
        // The members/ prefix asks only for field injection of BaseFragment, and the false flag
        // lets linking succeed even if that class declares no injected fields.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", ProfileEditFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve the set of all dependencies of this Binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members-injection set and none into the provision set,
        // because constructing the fragment needs no arguments.
        injectMembersBindings.add(mContext);
        injectMembersBindings.add(mSession);
        injectMembersBindings.add(mClient);
        injectMembersBindings.add(mHashStorage);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public ProfileEditFragment get() {
        ProfileEditFragment result = new ProfileEditFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the dependencies of {@code ProfileEditFragment}.
     */
    @Override
    public void injectMembers(ProfileEditFragment object) {
        // Fields are assigned directly, so the injected fields must not be private. The
        // superclass's fields are filled after these.
        object.mContext = mContext.get();
        object.mSession = mSession.get();
        object.mClient = mClient.get();
        object.mHashStorage = mHashStorage.get();
        object.mBus = mBus.get();
        supertype.injectMembers(object);
    }

}
