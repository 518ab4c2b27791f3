/*
 * Hosts the help and feedback screens in one container view. onCreate sets the layout and places
 * HelpAndFeedbackFragment there, and the other put methods push the FAQ, feedback or about
 * fragment into the same container. Each method first asks findFragment for a fragment of that
 * class and does nothing when one is found, so repeated calls do not stack duplicates.
 */
package com.ixvoza.coala.feature.help;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;

public class HelpAndFeedbackActivity extends CoalaActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpandfeedback);
        // Runs on every creation; the findFragment check inside keeps a second base fragment from
        // being added when one is already present.
        putHelpAndFeedbackFragment();
    }

    public void putHelpAndFeedbackFragment() {
        if (findFragment(HelpAndFeedbackFragment.class) == null) {
            putFragment(R.id.helpandfeedback_viewgroup_content, HelpAndFeedbackFragment.newInstance(), false);
        }
    }

    public void putFAQFragment() {
        if (findFragment(FAQFragment.class) == null) {
            // The same container is used for every screen, so each pushed fragment takes the place
            // of the visible one.
            pushFragment(R.id.helpandfeedback_viewgroup_content, FAQFragment.newInstance(), false);
        }
    }

    public void putFeedbackFragment() {
        if (findFragment(FeedbackFragment.class) == null) {
            pushFragment(R.id.helpandfeedback_viewgroup_content, FeedbackFragment.newInstance(), false);
        }
    }

    public void putAboutFragment() {
        if (findFragment(AboutFragment.class) == null) {
            pushFragment(R.id.helpandfeedback_viewgroup_content, AboutFragment.newInstance(), false);
        }
    }

}
