/*
 * Builds EditSymptomFragment instances and fills their injected fields through Dagger's
 * linker-based bindings. attach resolves one binding for each of the three fields plus
 * ScheduleFragment's members binding, and getDependencies reports all four as members-injection
 * dependencies. get constructs a fragment and hands it to injectMembers, which sets the fields and
 * then lets the superclass binding inject its own. attach must run before get or injectMembers,
 * because the binding fields stay null until then.
 */
package com.ixvoza.coala.feature.symptom;

import android.content.Context;

import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.ixvoza.coala.feature.symptom.EditSymptomFragment}
 * Injected fields:
 * 		com.ixvoza.coala.feature.symptom.EditSymptomFragment.mContext 
 * 		com.ixvoza.coala.feature.symptom.EditSymptomFragment.mSession 
 * 		com.ixvoza.coala.feature.symptom.EditSymptomFragment.mBus 
 */
public final class EditSymptomFragment$$InjectAdapter extends Binding<EditSymptomFragment>
    implements Provider<EditSymptomFragment>, MembersInjector<EditSymptomFragment> {

  private Binding<Context> mContext;
  private Binding<Session> mSession;
  private Binding<Bus> mBus;
  private Binding<ScheduleFragment> supertype;

  public EditSymptomFragment$$InjectAdapter() {
    // Registers both the provide key and the members key for the fragment; the false singleton
    // flag means each get call builds a new instance.
    super("com.ixvoza.coala.feature.symptom.EditSymptomFragment", "members/com.ixvoza.coala.feature.symptom.EditSymptomFragment", false, EditSymptomFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The Context is requested under its ForActivity qualifier key, so only a binding with that
    // qualifier satisfies it.
    mContext = (Binding<Context>) linker.requestBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", EditSymptomFragment.class, getClass().getClassLoader());
    mSession = (Binding<Session>) linker.requestBinding("com.ixvoza.library.content.Session", EditSymptomFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EditSymptomFragment.class, getClass().getClassLoader());
    // The false, true arguments ask for ScheduleFragment's members binding without requiring that
    // class to declare injected fields of its own.
    supertype = (Binding<ScheduleFragment>) linker.requestBinding("members/com.ixvoza.coala.app.ScheduleFragment", EditSymptomFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContext);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditSymptomFragment get() {
    EditSymptomFragment result = new EditSymptomFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditSymptomFragment object) {
    object.mContext = mContext.get();
    object.mSession = mSession.get();
    object.mBus = mBus.get();
    // The subclass fields are set first, and then the superclass binding fills whatever
    // ScheduleFragment itself declares.
    supertype.injectMembers(object);
  }

}
