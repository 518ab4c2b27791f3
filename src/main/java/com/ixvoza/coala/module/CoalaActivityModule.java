/*
 * Supplies per-activity objects to Dagger 1: a module built around one Activity exposes that
 * activity as a qualified Context, its ActionBar, and a LayoutInflater bound to it. It also lists
 * the activities and fragments that may be member-injected from its graph. That graph adds to the
 * one from CoalaApplicationModule, so injected classes can also receive application-level
 * bindings. Construct the module with the hosting Activity before the graph is created, since
 * every provider reads that reference.
 */
package com.ixvoza.coala.module;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.ixvoza.coala.feature.forgetpass.NewPasswordFragment;
import com.ixvoza.coala.feature.forgetpass.VerifyUseFragment;
import com.ixvoza.coala.feature.guide.GuideFragment;
import com.ixvoza.coala.feature.help.AboutFragment;
import com.ixvoza.coala.feature.help.FAQFragment;
import com.ixvoza.coala.feature.help.FeedbackFragment;
import com.ixvoza.coala.feature.help.HelpAndFeedbackFragment;
import com.ixvoza.coala.feature.hospital.HospitalDetailActivity;
import com.ixvoza.coala.feature.hospital.HospitalInfoFragment;
import com.ixvoza.coala.feature.launch.LaunchFragment;
import com.ixvoza.coala.feature.launch.LaunchGuide1Fragment;
import com.ixvoza.coala.feature.launch.LaunchGuide2Fragment;
import com.ixvoza.coala.feature.launch.LaunchGuide3Fragment;
import com.ixvoza.coala.feature.login.LoginFragment;
import com.ixvoza.coala.feature.main.MainFragment;
import com.ixvoza.coala.feature.main.NavigationDrawerFragment;
import com.ixvoza.coala.feature.modifypass.ModifyPassFragment;
import com.ixvoza.coala.feature.note.CreateNoteFragment;
import com.ixvoza.coala.feature.note.EditNoteFragment;
import com.ixvoza.coala.feature.note.InfoNoteFragment;
import com.ixvoza.coala.feature.notify.EditNotifyFragment;
import com.ixvoza.coala.feature.notify.InfoNotifyFragment;
import com.ixvoza.coala.feature.profile.ChangePhoneDialogFragment;
import com.ixvoza.coala.feature.profile.ProfileEditFragment;
import com.ixvoza.coala.feature.profile.ProfileFragment;
import com.ixvoza.coala.feature.register.RegisterFragment;
import com.ixvoza.coala.feature.register.RegisterNextFragment;
import com.ixvoza.coala.feature.symptom.CreateSymptomFragment;
import com.ixvoza.coala.feature.symptom.EditSymptomFragment;
import com.ixvoza.coala.feature.symptom.InfoSymptomFragment;
import com.ixvoza.coala.feature.sync.DataSyncActivity;
import com.ixvoza.coala.feature.task.CreateTaskFragment;
import com.ixvoza.coala.feature.task.EditTaskFragment;
import com.ixvoza.coala.feature.task.InfoTaskFragment;
import com.ixvoza.library.app.Annotation.ForActivity;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * addsTo makes this graph an extension of the application graph, which resolves keys not bound
 * here; library=true lets these bindings go unused by the listed classes without error.
 */
@dagger.Module(
        addsTo = CoalaApplicationModule.class,
        injects = {
                DataSyncActivity.class,
                ChangePhoneDialogFragment.class,
                HospitalDetailActivity.class,

                FeedbackFragment.class,
                FAQFragment.class,
                AboutFragment.class,
                HelpAndFeedbackFragment.class,
                LaunchFragment.class,
                MainFragment.class,
                LaunchGuide1Fragment.class,
                LaunchGuide2Fragment.class,
                LaunchGuide3Fragment.class,
                CreateTaskFragment.class,
                EditTaskFragment.class,
                InfoTaskFragment.class,
                CreateNoteFragment.class,
                EditNoteFragment.class,
                InfoNoteFragment.class,
                InfoSymptomFragment.class,
                EditSymptomFragment.class,
                CreateSymptomFragment.class,
                GuideFragment.class,
                LoginFragment.class,
                RegisterFragment.class,
                RegisterNextFragment.class,
                NavigationDrawerFragment.class,
                ProfileFragment.class,
                VerifyUseFragment.class,
                NewPasswordFragment.class,
                ModifyPassFragment.class,
                ProfileEditFragment.class,
                InfoNoteFragment.class,
                EditNoteFragment.class,
                InfoNotifyFragment.class,
                EditNotifyFragment.class,
                HospitalInfoFragment.class,
        },
        library = true
)
public class CoalaActivityModule {
    // This reference is the only state the providers read. It is set in the constructor and never
    // reassigned, so all three bindings describe this one activity.
    private final Activity mActivity;

    // The module must be built with the activity whose graph it serves; a module built for one
    // activity cannot be reused for another.
    public CoalaActivityModule(Activity activity) {
        mActivity = activity;
    }

    // The qualifier keeps this key apart from any unqualified Context binding; @Singleton makes
    // the graph hand out one value per graph built from this module.
    @ForActivity
    @Provides
    @Singleton
    Context provideActivityContext() {
        return mActivity;
    }

    @Provides
    @Singleton
    ActionBar provideActionBar(){
        // getActionBar returns null when the activity's window has no action bar, and in that case
        // this binding yields null; because of @Singleton the value from the first request is the
        // one that is kept.
        return mActivity.getActionBar();
    }

    @Provides
    @Singleton
    LayoutInflater provideLayoutInflater(){
        // Building from the activity rather than an application context lets inflated views pick
        // up the activity's theme.
        return LayoutInflater.from(mActivity);
    }

}
