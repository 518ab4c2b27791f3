/*
 * Shows the installed app version together with the release notes of the two newest versions,
 * which are fetched from the server. onCreate asks the injected client for the first page of
 * update content, and the reply arrives later in the Otto @Subscribe handler. That handler fills
 * the first block from item 0 and the second from item 1 when one exists. Views are bound in
 * onCreateView and cleared in onDestroyView, and the back button hands navigation to the host
 * activity.
 */
package com.ixvoza.coala.feature.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.network.FlexibleHttpClient;
import com.ixvoza.coala.network.event.UpdateContentResponseEvent;
import com.ixvoza.coala.network.response.About;
import com.ixvoza.coala.network.response.UpdateContentResponse;
import com.ixvoza.coala.util.Utils;
import com.ixvoza.library.app.BaseActivity;
import com.ixvoza.library.app.BaseFragment;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment {

    @InjectView(R.id.action_bar_button_back)
    ImageView actionBarButtonBack;
    @InjectView(R.id.action_bar_textview_title)
    TextView actionBarTextviewTitle;
    @InjectView(R.id.action_bar)
    LinearLayout actionBar;
    @InjectView(R.id.versionname)
    TextView versionName;
    @InjectView(R.id.updatedate)
    TextView updateDate;
    @InjectView(R.id.updatecontent)
    TextView updateContent;
    @InjectView(R.id.current_version_name)
    TextView currentVersionName;
    @InjectView(R.id.versionname1)
    TextView versionName1;
    @InjectView(R.id.updatedate1)
    TextView updateDate1;
    @InjectView(R.id.updatecontent1)
    TextView updateContent1;

    List<About> mList;

    private static final int PAGE_SIZE = 5;
    /**
     * page starts at 1 and nothing in this class changes it, so only the first PAGE_SIZE (5)
     * entries are ever requested, and at most two of them are displayed.
     */
    private int page = 1;

    /**
     * Assigned by the injection adapter; it must be non-null by onCreate, which calls it straight
     * away.
     */
    @Inject
    FlexibleHttpClient mClient;

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        // An empty Bundle is attached so getArguments() returns non-null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取最新版本更新内容
        mClient.getUpdateContent(page, PAGE_SIZE);
        // This empty list is replaced, not appended to, when a successful reply arrives.
        mList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Fills the @InjectView fields and the back-button listener through
        // AboutFragment$$ViewInjector; those fields are null before this call and again after
        // onDestroyView.
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBackClick() {
        BaseActivity activity = getBaseActivity();
        // Going back is delegated to the host activity's fragment stack.
        activity.popFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionBarTextviewTitle.setText("关于");
        // The installed version comes from the device, not from the server list, so it is shown
        // even when the request fails.
        String version = Utils.getVersion(getActivity());
        currentVersionName.setText(version);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPageStart and onPageEnd, so the analytics pair measures
        // only the time this screen is in the foreground.
        MobclickAgent.onPageStart("AboutFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every view field is null, so any event handled later cannot safely write
        // to the views.
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onUpdateContentResponseEvent(UpdateContentResponseEvent event) {
        // On failure only a toast is shown, and whatever text the views held before is left in
        // place.
        if (event.isSuccess()) {
            // Null or empty data leaves every text view unchanged.
            if (event.getModel().getData() != null && !event.getModel().getData().isEmpty()) {
                mList = event.getModel().getData();
                int size;
                StringBuilder contentBuilder;
                //最新版本更新内容
                versionName.setText(mList.get(0).getVersion_name());
                updateDate.setText(mList.get(0).getUpdate_time());
                size = mList.get(0).getUpdate_content().size();
                contentBuilder = new StringBuilder();
                // Each item gets a "· " prefix and every item except the last ends in a newline;
                // for example, items [a, b] become "· a\n· b" with no trailing newline, and an
                // empty list gives empty text.
                for (int i = 0; i < size; i++) {
                    if (i == (size - 1)) {
                        contentBuilder.append("· " + mList.get(0).getUpdate_content().get(i));
                    } else {
                        contentBuilder.append("· " + mList.get(0).getUpdate_content().get(i) + "\n");
                    }
                }
                updateContent.setText(contentBuilder);
                // The second block is filled only when at least two versions came back; with a
                // single version its views keep the text from the layout.
                if (mList.size() > 1) {
                    //上一个版本更新内容
                    versionName1.setText(mList.get(1).getVersion_name());
                    updateDate1.setText(mList.get(1).getUpdate_time());
                    size = mList.get(1).getUpdate_content().size();
                    StringBuilder contentBuilder1 = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        if (i == (size - 1)) {
                            contentBuilder1.append("· " + mList.get(1).getUpdate_content().get(i));
                        } else {
                            contentBuilder1.append("· " + mList.get(1).getUpdate_content().get(i) + "\n");
                        }
                    }
                    updateContent1.setText(contentBuilder1);
                }
            }
        } else {
            // The server's error message is shown unchanged as a toast.
            showToast(event.getErrorMessage());
        }
    }
}
