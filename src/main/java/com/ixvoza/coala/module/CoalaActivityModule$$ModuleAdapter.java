/*
 * Wires CoalaActivityModule into Dagger 1's runtime without reflection. The constructor hands the
 * framework the module class, its member-injection keys and its flags. getBindings then registers
 * one binding per provider method under a string key. Each nested adapter keeps the module
 * instance it was given and forwards get() to the matching module method, so values come from that
 * module's state. getBindings has to run with a module instance before any of these bindings can
 * be resolved, because the adapters are created there.
 */
package com.ixvoza.coala.module;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@link ModuleAdapter} implementation for {@link com.ixvoza.coala.module.CoalaActivityModule}.
 * <p/>
 * Contains:
 * <ul>
 *     <li>bindings for all {@code @Provides} methods</li>
 *     <li>{@code staticInjections}, {@code injects}, and {@code includes} parts of the
 *         module</li>
 * </ul>
 */
public final class CoalaActivityModule$$ModuleAdapter
        extends ModuleAdapter<com.ixvoza.coala.module.CoalaActivityModule> {
  /** Member-injection keys of the types listed in {@code injects}. */
  private static final String[] INJECTS = {
      "members/com.ixvoza.coala.feature.sync.DataSyncActivity",
      "members/com.ixvoza.coala.feature.profile.ChangePhoneDialogFragment",
      "members/com.ixvoza.coala.feature.hospital.HospitalDetailActivity",
      "members/com.ixvoza.coala.feature.help.FeedbackFragment",
      "members/com.ixvoza.coala.feature.help.FAQFragment",
      "members/com.ixvoza.coala.feature.help.AboutFragment",
      "members/com.ixvoza.coala.feature.help.HelpAndFeedbackFragment",
      "members/com.ixvoza.coala.feature.launch.LaunchFragment",
      "members/com.ixvoza.coala.feature.main.MainFragment",
      "members/com.ixvoza.coala.feature.launch.LaunchGuide1Fragment",
      "members/com.ixvoza.coala.feature.launch.LaunchGuide2Fragment",
      "members/com.ixvoza.coala.feature.launch.LaunchGuide3Fragment",
      "members/com.ixvoza.coala.feature.task.CreateTaskFragment",
      "members/com.ixvoza.coala.feature.task.EditTaskFragment",
      "members/com.ixvoza.coala.feature.task.InfoTaskFragment",
      "members/com.ixvoza.coala.feature.note.CreateNoteFragment",
      "members/com.ixvoza.coala.feature.note.EditNoteFragment",
      "members/com.ixvoza.coala.feature.note.InfoNoteFragment",
      "members/com.ixvoza.coala.feature.symptom.InfoSymptomFragment",
      "members/com.ixvoza.coala.feature.symptom.EditSymptomFragment",
      "members/com.ixvoza.coala.feature.symptom.CreateSymptomFragment",
      "members/com.ixvoza.coala.feature.guide.GuideFragment",
      "members/com.ixvoza.coala.feature.login.LoginFragment",
      "members/com.ixvoza.coala.feature.register.RegisterFragment",
      "members/com.ixvoza.coala.feature.register.RegisterNextFragment",
      "members/com.ixvoza.coala.feature.main.NavigationDrawerFragment",
      "members/com.ixvoza.coala.feature.profile.ProfileFragment",
      "members/com.ixvoza.coala.feature.forgetpass.VerifyUseFragment",
      "members/com.ixvoza.coala.feature.forgetpass.NewPasswordFragment",
      "members/com.ixvoza.coala.feature.modifypass.ModifyPassFragment",
      "members/com.ixvoza.coala.feature.profile.ProfileEditFragment",
      "members/com.ixvoza.coala.feature.note.InfoNoteFragment",
      "members/com.ixvoza.coala.feature.note.EditNoteFragment",
      "members/com.ixvoza.coala.feature.notify.InfoNotifyFragment",
      "members/com.ixvoza.coala.feature.notify.EditNotifyFragment",
      "members/com.ixvoza.coala.feature.hospital.HospitalInfoFragment",
  };

  /**
   * Empty: the module asks for no static field injection, so the framework has no classes whose
   * static members it must fill.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty: this module includes no other modules, so only the three bindings registered in
   * getBindings come from here.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public CoalaActivityModule$$ModuleAdapter() {
    // Arguments in order are the module class, the injects keys, the static injections,
    // overrides=false so these bindings do not replace others with the same key, the includes,
    // complete=true, and library=true so bindings that no injected type uses are not reported as
    // errors.
    super(com.ixvoza.coala.module.CoalaActivityModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  /**
   * The graph calls this with the live module instance, and each adapter captures that instance,
   * so a module built for another activity yields providers tied to that activity.
   */
  @Override public void getBindings(BindingsGroup map,
      com.ixvoza.coala.module.CoalaActivityModule module) {
    map.contributeProvidesBinding("android.app.ActionBar", new ProvideActionBarProvidesAdapter(module));
    // The key carries the ForActivity qualifier prefix, so it only satisfies injection points that
    // ask for a @ForActivity Context; a plain Context request looks up a different key.
    map.contributeProvidesBinding("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
  }

  /**
   * Provides {@link android.app.ActionBar} via {@link com.ixvoza.coala.module.CoalaActivityModule#provideActionBar()}.
   */
  public static final class ProvideActionBarProvidesAdapter extends ProvidesBinding<android.app.ActionBar>
      implements Provider<android.app.ActionBar> {
    /**
     * Module instance passed in from getBindings; get() reads from it on every call.
     */
    private final CoalaActivityModule module;

    public ProvideActionBarProvidesAdapter(CoalaActivityModule module) {
      // The key must match the one used in getBindings; true marks the binding as singleton so the
      // graph keeps the first value, and the last two strings identify the source module and
      // method.
      super("android.app.ActionBar", true, "com.ixvoza.coala.module.CoalaActivityModule", "provideActionBar");
      this.module = module;
      // Matches the module's library=true, so this binding going unused by every injected class is
      // not treated as an error.
      setLibrary(true);
    }

    /**
     * Delegates straight to the module with no caching of its own; reuse of one value comes from
     * the singleton flag passed to super.
     */
    @Override public android.app.ActionBar get() {
      return module.provideActionBar();
    }
  }

  /**
   * Provides {@link android.content.Context} via {@link com.ixvoza.coala.module.CoalaActivityModule#provideActivityContext()}.
   */
  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<android.content.Context>
      implements Provider<android.content.Context> {
    private final CoalaActivityModule module;

    public ProvideActivityContextProvidesAdapter(CoalaActivityModule module) {
      // Same qualified key as in getBindings; if the two strings differed, @ForActivity Context
      // requests would find no binding.
      super("@com.ixvoza.library.app.Annotation.ForActivity()/android.content.Context", true, "com.ixvoza.coala.module.CoalaActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns whatever provideActivityContext gives, which is the module's Activity.
     */
    @Override public android.content.Context get() {
      return module.provideActivityContext();
    }
  }

  /**
   * Provides {@link android.view.LayoutInflater} via {@link com.ixvoza.coala.module.CoalaActivityModule#provideLayoutInflater()}.
   */
  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<android.view.LayoutInflater>
      implements Provider<android.view.LayoutInflater> {
    private final CoalaActivityModule module;

    public ProvideLayoutInflaterProvidesAdapter(CoalaActivityModule module) {
      // Unqualified key, so any plain LayoutInflater injection point in this graph resolves here.
      super("android.view.LayoutInflater", true, "com.ixvoza.coala.module.CoalaActivityModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Delegates to provideLayoutInflater, which builds an inflater from the module's activity.
     */
    @Override public android.view.LayoutInflater get() {
      return module.provideLayoutInflater();
    }
  }
}
