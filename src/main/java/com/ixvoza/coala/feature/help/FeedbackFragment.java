package com.ixvoza.coala.feature.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixvoza.coala.R;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.FeedbackResponseEvent;
import com.ixvoza.coala.network.response.Feedback;
import com.ixvoza.library.app.BaseFragment;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the feedback questions and their answers page by page: when the list is scrolled to its
 * end the next page is asked for, until a page comes back shorter than PAGE_SIZE.
 */
public class FeedbackFragment extends BaseFragment {

    private static final int PAGE_SIZE = 5;
    private int page = 1;
    private boolean mLoading;
    private boolean mLastPage;

    @Inject
    FlexibleHttpClient mClient;

    private FeedbackListViewAdapter mAdapter;

    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FeedbackFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new FeedbackListViewAdapter(getActivity());
        loadPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.feedback_list);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!mLoading && !mLastPage && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
        return view;
    }

    private void loadPage() {
        mLoading = true;
        mClient.getFeedback(page, PAGE_SIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedbackFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedbackFragment");
    }

    /**
     * A page that arrives is appended and the next one becomes due; after a failure the same page
     * is asked for again on the next scroll to the end.
     */
    @Subscribe
    public void onFeedbackResponseEvent(FeedbackResponseEvent event) {
        mLoading = false;
        if (event.isSuccess()) {
            List<Feedback> list = event.getModel().getData();
            mAdapter.setData(list);
            mLastPage = list.size() < PAGE_SIZE;
            page++;
        } else {
            showToast(event.getErrorMessage());
        }
    }
}
