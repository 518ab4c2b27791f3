/*
 * A static menu screen whose three entries call the host activity directly rather than posting on
 * a bus, so it holds no state and needs no injection.
 */
package com.ixvoza.coala.feature.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoza.coala.R;
import com.ixvoza.library.app.BaseFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * The help hub: each entry asks HelpAndFeedbackActivity to push the FAQ, feedback or about screen.
 */
public class HelpAndFeedbackFragment extends BaseFragment {

    /**
     * The arguments bundle stays empty because the screen takes no parameters.
     */
    public static HelpAndFeedbackFragment newInstance() {
        HelpAndFeedbackFragment fragment = new HelpAndFeedbackFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HelpAndFeedbackFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.help_and_feedback_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each listener casts getActivity() at the moment of the tap, so this fragment must be
        // attached to HelpAndFeedbackActivity; under any other host a tap throws
        // ClassCastException.
        view.findViewById(R.id.help_faq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HelpAndFeedbackActivity) getActivity()).putFAQFragment();
            }
        });
        view.findViewById(R.id.help_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HelpAndFeedbackActivity) getActivity()).putFeedbackFragment();
            }
        });
        view.findViewById(R.id.help_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HelpAndFeedbackActivity) getActivity()).putAboutFragment();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started here and ended in onPause under the same name, so Umeng records the time spent
        // on this menu.
        MobclickAgent.onPageStart("HelpAndFeedbackFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HelpAndFeedbackFragment");
    }
}
