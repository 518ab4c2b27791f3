/*
 * Shows one schedule item as a read-only diary entry. The adapters are created once in onCreate
 * and the views are bound in onCreateView. onViewCreated then fills the title, text, feeling
 * radio, space-separated tags and attachments from getScheduleItem(). refreshData repeats that
 * fill on the bound views and clears the adapters first, so it may only run while the view exists,
 * because ButterKnife.reset nulls every injected view. The edit button hands control to the host
 * NoteActivity.
 */
package com.ixvoza.coala.feature.note;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.coala.feature.adpater.LabelAdapter;
import com.ixvoza.coala.feature.adpater.PhotoAdapter;
import com.ixvoza.coala.model.Attachment;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.AttachmentService;
import com.ixvoza.coala.view.MyListView;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class InfoNoteFragment extends ScheduleFragment {

    @Inject
    Bus mBus;

    @ForActivity
    @Inject
    Context mContext;

    @InjectView(R.id.action_bar_button_back)
    ImageView mActionBarButtonBack;

    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTitle;

    @InjectView(R.id.action_bar_save)
    TextView mActionBarSave;

    @InjectView(R.id.action_bar)
    LinearLayout mActionBar;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.warnRadio)
    RadioGroup mFeelingRadio;

    @InjectView(R.id.editArticle)
    TextView mEditArticle;

    @InjectView(R.id.labelList)
    RecyclerView mLabelList;

    @InjectView(R.id.photoList)
    MyListView mPhotoList;

    private PhotoAdapter mPhotoAdapter;
    private LabelAdapter mLabelAdapter;

    /**
     * The uuid goes into a fresh argument Bundle through the inherited setUuid, and the Bundle is
     * attached with setArguments, so it comes back with the fragment when the system recreates it.
     */
    public static InfoNoteFragment newInstance(String uuid) {
        InfoNoteFragment fragment = new InfoNoteFragment();
        Bundle args = new Bundle();
        setUuid(args, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The adapters belong to the fragment instance, not to its view, so they outlast
        // onDestroyView and are re-attached to the new lists in the next onViewCreated.
        mPhotoAdapter = new PhotoAdapter(getActivity());
        mLabelAdapter = new LabelAdapter(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diary_info_fragment, container, false);
        // Until this runs, and again after reset in onDestroyView, every @InjectView field is
        // null.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActionBarTitle.setText("日记");
        mActionBarSave.setVisibility(View.INVISIBLE); // 发送要隐藏

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A horizontal layout puts the tag labels in one row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLabelList.setLayoutManager(linearLayoutManager);
        mLabelList.setAdapter(mLabelAdapter);

        mPhotoList.setAdapter(mPhotoAdapter);

        ScheduleItem scheduleItem = getScheduleItem();

        mTitle.setText(scheduleItem.subject);

        mEditArticle.setText(scheduleItem.description);

        // 初始化feeling
        setFeeling(scheduleItem.feeling);

        String tags = scheduleItem.tags;
        mLabelAdapter.clear();
        if(tags != null) {
            // Tags are one string split on single spaces: "work home" becomes ["work", "home"],
            // and two adjacent spaces give an empty entry between them. Arrays.asList wraps the
            // array in a fixed-size list.
            String[] tagsArray = tags.split(" ");
            List<String> tagsLabel = Arrays.asList(tagsArray);
            mLabelAdapter.setData(tagsLabel);
        }

        AttachmentService attachmentService = new AttachmentService();
        List<Attachment> attachments = attachmentService.search(scheduleItem.uuid);
        mPhotoAdapter.clear();
        mPhotoAdapter.setData(attachments);

    }

    public void setFeeling(String feeling) {
        // Precondition: feeling must be decimal integer text, since Integer.valueOf throws
        // NumberFormatException for null or non-numeric input. The values 1 to 5 check the
        // matching radio. Any other number, such as "0" or "7", falls to the default and checks
        // radio1, the same as "1".
        int f = Integer.valueOf(feeling);

        switch (f) {
            case 1:
                mFeelingRadio.check(R.id.radio1);
                break;
            case 2:
                mFeelingRadio.check(R.id.radio2);
                break;
            case 3:
                mFeelingRadio.check(R.id.radio3);
                break;
            case 4:
                mFeelingRadio.check(R.id.radio4);
                break;
            case 5:
                mFeelingRadio.check(R.id.radio5);
                break;
            default:
                mFeelingRadio.check(R.id.radio1);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the save item as handled so it never reaches the superclass.
        if (item.getItemId() == R.id.action_save) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void refreshData() {

        ScheduleItem scheduleItem = getScheduleItem();

        mTitle.setText(scheduleItem.subject);

        mEditArticle.setText(scheduleItem.description);

        setFeeling(scheduleItem.feeling);

        String tags = scheduleItem.tags;
        // clear() runs before the null check, so a note whose tags are now null still drops the
        // labels left from the previous fill.
        mLabelAdapter.clear();
        if(tags != null) {
            String[] tagsArray = tags.split(" ");
            List<String> tagsLabel = Arrays.asList(tagsArray);
            mLabelAdapter.setData(tagsLabel);
        }

        AttachmentService attachmentService = new AttachmentService();
        List<Attachment> attachments = attachmentService.search(scheduleItem.uuid);
        // The photo adapter is cleared before setData for the same reason, so attachments from the
        // previous fill do not remain.
        mPhotoAdapter.clear();
        mPhotoAdapter.setData(attachments);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and onPageEnd in onPause, so each
        // resumed period is reported as one page view.
        MobclickAgent.onPageStart("InfoNoteFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InfoNoteFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.action_bar_button_back)
    public void onBackClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.edit)
    public void onEditClicked() {
        // The host must be NoteActivity; any other host throws ClassCastException on this cast.
        NoteActivity activity = (NoteActivity) getActivity();
        activity.pushEditNoteFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
