/*
 * Asks the server for one page of questions when the fragment is created and fills the list once
 * the answer arrives as a FAQResponseEvent on the bus. The request goes out from onCreate, before
 * onCreateView has stored the ListView in mListView; the subscriber then builds a SimpleAdapter
 * over the returned page.
 */
package com.ixvoza.coala.feature.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ixvoza.coala.R;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.FAQResponseEvent;
import com.ixvoza.coala.network.response.FAQResponse;
import com.ixvoza.library.app.BaseFragment;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Lists the frequently asked questions with their answers, one page of them from the server.
 */
public class FAQFragment extends BaseFragment {

    /**
     * With page at 1 and PAGE_SIZE 20, the request asks for the first page of up to 20 questions.
     */
    private static final int PAGE_SIZE = 20;
    private int page = 1;

    @Inject
    FlexibleHttpClient mClient;

    private ListView mListView;

    public static FAQFragment newInstance() {
        FAQFragment fragment = new FAQFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FAQFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClient.getFAQ(page, PAGE_SIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.faq_fragment, container, false);
        mListView = (ListView) view.findViewById(R.id.faq_list);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FAQFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FAQFragment");
    }

    /**
     * Called by the Otto bus for each FAQResponseEvent posted while this fragment is registered;
     * on failure the list keeps whatever adapter it had and the error message is toasted.
     */
    @Subscribe
    public void onFAQResponseEvent(FAQResponseEvent event) {
        if (event.isSuccess()) {
            // Each question becomes a row map whose keys "question" and "answer" must match the
            // from-array below, which SimpleAdapter pairs by position with faq_question and
            // faq_answer.
            List<Map<String, String>> rows = new ArrayList<>();
            for (FAQResponse.FAQ faq : event.getModel().getData()) {
                Map<String, String> row = new HashMap<>();
                row.put("question", faq.getQuestion());
                row.put("answer", faq.getAnswer());
                rows.add(row);
            }
            // A new adapter replaces any previous one, so the list shows only the latest page.
            mListView.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.faq_item,
                    new String[]{"question", "answer"}, new int[]{R.id.faq_question, R.id.faq_answer}));
        } else {
            showToast(event.getErrorMessage());
        }
    }
}
