/*
 * Dagger binding that both constructs this fragment and fills its injected fields. attach looks up
 * bindings for the qualified Context, the Session, the SymptomService and BaseFragment's members.
 * getDependencies reports all four as members-injection dependencies. get builds the fragment with
 * its no-argument constructor and passes it to injectMembers. That method copies the three values
 * in and then lets the BaseFragment binding fill the inherited fields. attach must run first,
 * because every binding field is null until then.
 */
package com.ixvoza.coala.feature.symptom;

import android.content.Context;

import com.ixvoza.coala.service.SymptomService;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger.
 */
public final class CreateSymptomFragment$$InjectAdapter extends Binding<CreateSymptomFragment>
    implements Provider<CreateSymptomFragment>, MembersInjector<CreateSymptomFragment> {
  private Binding<Context> mContext;
  private Binding<Session> mSession;
  private Binding<SymptomService> symptomService;
  private Binding<BaseFragment> supertype;

  public CreateSymptomFragment$$InjectAdapter() {
    // Registers the provider key, the members-injection key, a non-singleton flag and the class.
    super("com.ixvoza.coala.feature.symptom.CreateSymptomFragment", "members/com.ixvoza.coala.feature.symptom.CreateSymptomFragment", false, CreateSymptomFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so only a Context provided under that same
    // qualifier satisfies it.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", CreateSymptomFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", CreateSymptomFragment.class, getClass().getClassLoader());
    symptomService = (Binding<SymptomService>) linker.requestBinding("com.ixvoza.coala.service.SymptomService", CreateSymptomFragment.class, getClass().getClassLoader());
    // Asks for members injection only, so BaseFragment's own injected fields are filled without
    // BaseFragment being constructed here.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ixvoza.library.app.BaseFragment", CreateSymptomFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(symptomService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreateSymptomFragment get() {
    CreateSymptomFragment result = new CreateSymptomFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreateSymptomFragment object) {
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.symptomService = symptomService.get();
    // Runs after this class's own fields are set.
    supertype.injectMembers(object);
  }

}
