package com.ixvoza.coala.feature.profile;

import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.library.content.HashStorage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's inject and provides methods.
 */
public final class ProfileEditActivity$$InjectAdapter extends Binding<ProfileEditActivity> implements Provider<ProfileEditActivity>, MembersInjector<ProfileEditActivity> {
    private Binding<HashStorage> mHashStorage;
    private Binding<CoalaActivity> supertype;

    public ProfileEditActivity$$InjectAdapter() {
        // The arguments are the provide key, the members key, the singleton flag (off, so each
        // get() builds a new instance) and the class reported as requiring it.
        super("com.ixvoza.coala.feature.profile.ProfileEditActivity", "members/com.ixvoza.coala.feature.profile.ProfileEditActivity", false, ProfileEditActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mHashStorage = (Binding<HashStorage>) linker.requestBinding("com.ixvoza.library.content.HashStorage", ProfileEditActivity.class, getClass().getClassLoader());
        // The "members/" key asks for CoalaActivity's member injector rather than a provider, so
        // the superclass's own injected fields are filled too.
        supertype = (Binding<CoalaActivity>) linker.requestBinding("members/com.ixvoza.coala.app.CoalaActivity", ProfileEditActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve the set of all dependencies of this Binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go in the members set because they are used only for field injection, and
        // getBindings stays empty because no constructor arguments exist.
        injectMembersBindings.add(mHashStorage);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public ProfileEditActivity get() {
        ProfileEditActivity result = new ProfileEditActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the dependencies of {@code ProfileEditActivity}.
     */
    @Override
    public void injectMembers(ProfileEditActivity object) {
        // The own field is set first and then the superclass injector fills inherited fields.
        object.mHashStorage = mHashStorage.get();
        supertype.injectMembers(object);
    }

}
