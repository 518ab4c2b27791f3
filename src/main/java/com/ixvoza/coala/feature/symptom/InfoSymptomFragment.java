/*
 * Shows one saved symptom read-only: its title, created and updated dates, description, severity
 * rating, tag labels and attached photos. The adapters are built once in onCreate and reused.
 * Views are bound in onCreateView and released in onDestroyView, and both onViewCreated and
 * refreshData copy the schedule item into those views. The edit button hands control to the
 * hosting SymptomActivity, which pops back and calls refreshData after an edit, while the back
 * button finishes the activity. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.ixvoza.coala.feature.symptom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class InfoSymptomFragment extends ScheduleFragment {


    /**
     * Filled by the injector from the ForActivity-qualified Context binding.
     */
    @ForActivity
    @Inject
    Context mContext;

    @Inject Bus mBus;

    @InjectView(R.id.action_bar_button_back)
    ImageView mActionBarButtonBack;
    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTextviewTitle;
    @InjectView(R.id.action_bar_save)
    TextView mActionBarSave;
    @InjectView(R.id.action_bar)
    LinearLayout mActionBar;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.startTime)
    TextView mStartTime;
    @InjectView(R.id.update)
    TextView mUpdate;
    @InjectView(R.id.article_icon)
    ImageView mArticleIcon;
    @InjectView(R.id.editArticle_label)
    TextView mEditArticleLabel;
    @InjectView(R.id.editArticle)
    TextView mEditArticle;
    @InjectView(R.id.severity)
    RatingBar mSeverity;
    @InjectView(R.id.labelList)
    RecyclerView mLabelList;
    @InjectView(R.id.photoList)
    MyListView mPhotoList;

    /**
     * Created once per fragment in onCreate, so they outlive a destroyed and recreated view and
     * are attached again in onViewCreated.
     */
    private LabelAdapter mLabelAdapter;
    private PhotoAdapter mPhotoAdapter;

    /**
     * The uuid goes into the arguments bundle before setArguments, and Android keeps that bundle
     * when it recreates the fragment.
     */
    public static InfoSymptomFragment newInstance(String uuid){
        InfoSymptomFragment fragment = new InfoSymptomFragment();
        Bundle args = new Bundle();
        setUuid(args, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        mPhotoAdapter = new PhotoAdapter(getActivity());
        mLabelAdapter = new LabelAdapter(getActivity(), true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.symptom_info_fragment, container,
                false);
        // Binds the annotated view fields and click methods to views in this layout.
        // ButterKnife.reset in onDestroyView undoes it.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mActionBarTextviewTitle.setText("症状");
        mActionBarSave.setVisibility(View.INVISIBLE);

        ScheduleItem scheduleItem = getScheduleItem();
        mTitle.setText(scheduleItem.subject);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Lays the tag labels out in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLabelList.setLayoutManager(linearLayoutManager);
        mLabelList.setAdapter(mLabelAdapter);
        mPhotoList.setAdapter(mPhotoAdapter);

        // The pattern gives a four-digit year and a two-digit month and day, with literal
        // characters between them. It is used for both dates.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        // When updatedAt is null, mUpdate keeps whatever text it already had. createdAt below is
        // formatted with no null check, so it must be set.
        if(scheduleItem.updatedAt != null){
            String update = df.format(scheduleItem.updatedAt);
            mUpdate.setText(update);
        }
        String time = df.format(scheduleItem.createdAt);
        mStartTime.setText(time);

        mEditArticle.setText(scheduleItem.description);
        // Makes the rating bar display-only, so a touch cannot change the severity shown.
        mSeverity.setIsIndicator(true);
        mSeverity.setRating(scheduleItem.severity);

        // 标签
        String tags = scheduleItem.tags;
        // Cleared before filling, so a null tags value leaves the list empty rather than showing
        // old labels.
        mLabelAdapter.clear();
        if(tags != null){
            // Splits on single spaces. "cough fever" gives two labels, while "cough  fever" gives
            // three with an empty middle one, and trailing empty pieces are dropped by split.
            String[] labels = tags.split(" ");
            List<String> tagsLabel = Arrays.asList(labels);
            mLabelAdapter.setData(tagsLabel);
        }

        // 图片
        AttachmentService service = new AttachmentService();
        // Attachments are looked up by the item's uuid each time the view is filled.
        List<Attachment> attachments = service.search(scheduleItem.uuid);
        mPhotoAdapter.clear();
        mPhotoAdapter.setData(attachments);
    }

    /**
     * Redraws every field from a fresh lookup of the item; called after the edit fragment is
     * popped. Like onViewCreated, it empties both adapters first so old labels and photos are
     * not kept.
     */
    public void refreshData(){
        ScheduleItem scheduleItem = getScheduleItem();
        mTitle.setText(scheduleItem.subject);

        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        if(scheduleItem.updatedAt != null){
            String update = df.format(scheduleItem.updatedAt);
            mUpdate.setText(update);
        }
        String time = df.format(scheduleItem.createdAt);
        mStartTime.setText(time);

        mEditArticle.setText(scheduleItem.description);
        mSeverity.setIsIndicator(true);
        mSeverity.setRating(scheduleItem.severity);

        // 标签
        String tags = scheduleItem.tags;
        mLabelAdapter.clear();
        if(tags != null){
            String[] labels = tags.split(" ");
            List<String> tagsLabel = Arrays.asList(labels);
            mLabelAdapter.setData(tagsLabel);
        }

        // 图片
        AttachmentService service = new AttachmentService();
        List<Attachment> attachments = service.search(scheduleItem.uuid);
        mPhotoAdapter.clear();
        mPhotoAdapter.setData(attachments);
    }


    @Override
    public void onResume(){
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics calls
        // pair up.
        MobclickAgent.onPageStart("InfoSymptomFragment");
        Log.e("InfoSymoptom", "onResume .......");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The save menu item is consumed here with no action taken. Other items go to the
        // superclass.
        if(item.getItemId() == R.id.action_save){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause(){
        super.onPause();
        /* 友盟代码加载 */
        MobclickAgent.onPageEnd("InfoSymptomFragment");
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

    }

    @Override
    public void onDetach(){
        super.onDetach();
    }


    @OnClick(R.id.action_bar_button_back)
    public void onBackClicked(){
        // Finishes the whole activity rather than popping a fragment.
        getActivity().finish();
    }

    @OnClick(R.id.edit)
    public void onEditClicked(){
        // Assumes the host is SymptomActivity; any other activity throws ClassCastException here.
        SymptomActivity activity = (SymptomActivity)getActivity();
        activity.pushEditSymptomFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields so the fragment holds no views after its view is gone.
        ButterKnife.reset(this);
    }
}
