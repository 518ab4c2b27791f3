/*
 * Edits one stored schedule item shown as a symptom: its title, description, star severity,
 * space-separated tags and photo attachments. onViewCreated loads the item through
 * ScheduleFragment's getScheduleItem and fills the views and both adapters. The label dialog, the
 * gallery picker and the camera add labels and compressed photos to the adapters, and a context
 * menu on a photo row removes that photo. None of this is stored until onSaveClicked, which
 * updates the item through ScheduleItemService, creates attachments from PhotoAdapter's addFiles,
 * deletes those in removeFiles and posts a BackEvent on the bus. The delete button instead removes
 * the item by uuid and finishes the activity.
 */
package com.ixvoza.coala.feature.symptom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.ScheduleFragment;
import com.ixvoza.coala.feature.adpater.LabelAdapter;
import com.ixvoza.coala.feature.adpater.PhotoAdapter;
import com.ixvoza.coala.feature.task.event.BackEvent;
import com.ixvoza.coala.model.Attachment;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.AttachmentService;
import com.ixvoza.coala.service.ScheduleItemService;
import com.ixvoza.coala.util.FileUtil;
import com.ixvoza.coala.util.ImageUtil;
import com.ixvoza.coala.util.KeyboardUtils;
import com.ixvoza.coala.view.LabelDialog;
import com.ixvoza.coala.view.MyListView;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseActivity;
import com.ixvoza.library.content.Session;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class EditSymptomFragment extends ScheduleFragment {

    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTitle;

    @InjectView(R.id.editArticle)
    TextView mEditArticle;

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.severity)
    RatingBar mSeverity;

    @InjectView(R.id.labelList)
    RecyclerView mLabelList;

    @InjectView(R.id.photoList)
    MyListView mPhotoList;

    /**
     * Injected fields are set by the members injector; mBus carries the BackEvent after a save and
     * mSession supplies the user uuid for new attachments.
     */
    @Inject
    Bus mBus;

    @ForActivity
    @Inject
    Context mContext;

    @Inject
    Session mSession;

    /**
     * Both adapters are created in onCreate and are only attached to views in onViewCreated, so
     * the same instances are reused when the view is rebuilt.
     */
    private PhotoAdapter mPhotoAdapter;
    private LabelAdapter mLabelAdapter;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a gallery
     * pick from a camera shot.
     */
    protected static final int PHOTO = 0;
    protected static final int CAMERA = 1;
    /**
     * Item id of the single entry in the photo context menu.
     */
    private static final int MENU_DELETE = Menu.FIRST;

    /**
     * Absolute path where the camera writes the full-size picture; it is set before the camera
     * starts, then read and deleted in onActivityResult.
     */
    private String mCameraFileName;


    public static EditSymptomFragment newInstance(String uuid) {
        final EditSymptomFragment fragment = new EditSymptomFragment();
        Bundle args = new Bundle();
        // The uuid is kept in the arguments bundle, which the platform restores when the fragment
        // is recreated.
        setUuid(args, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
        mPhotoAdapter = new PhotoAdapter(getActivity());
        mLabelAdapter = new LabelAdapter(getActivity(),false);
        // Restores the pending camera path if the process was recreated while the camera was open.
        if (savedInstanceState != null) {
            mCameraFileName = savedInstanceState.getString("cameraFileName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The process may be killed while the camera is in front; onCreate reads the path back.
        outState.putString("cameraFileName", mCameraFileName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.symptom_edit_fragment, container, false);
        // Binds the views and the OnClick handlers; every field used in onViewCreated relies on
        // this running first.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActionBarTitle.setText("编辑症状");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLabelList.setLayoutManager(linearLayoutManager);
        mLabelList.setAdapter(mLabelAdapter);

        mPhotoList.setAdapter(mPhotoAdapter);
        // A long press on a photo row then opens onCreateContextMenu; this is undone in
        // onDestroyView.
        registerForContextMenu(mPhotoList);

        ScheduleItem schedule = getScheduleItem();
        mTitle.setText(schedule.subject);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        sf.format(schedule.createdAt);

        mEditArticle.setText(schedule.description);
        mSeverity.setRating(schedule.severity);

        // Tags are stored as one space-separated string, e.g. "fever cough" becomes ["fever",
        // "cough"]; null means no tags and leaves the label list as it is.
        String labels = schedule.tags;
        if (labels != null) {
            String[] tagsArray = labels.split(" ");
            List<String> tagsLabel = Arrays.asList(tagsArray);
            mLabelAdapter.setData(tagsLabel);
        }

        AttachmentService attachmentService = new AttachmentService();
        // Loads the attachments already stored for this item's uuid, so the list shows saved
        // photos before any new ones.
        List<Attachment> attachments = attachmentService.search(schedule.uuid);
        mPhotoAdapter.setData(attachments);

    }

    @OnClick(R.id.label)
    public void onAddLabelClicked() {

        LabelDialog.showDialog(getActivity(), new LabelDialog.LabelCallback() {
            @Override
            public void labelCallback(String text) {
                // A new label only lives in the adapter until getTags collects it on save.
                mLabelAdapter.addItem(text);
            }
        });

    }

    @OnClick(R.id.photo)
    public void onOpenPhotoClicked() {
        // Asks any app that can open images for one; the chosen Uri comes back in onActivityResult
        // under PHOTO.
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.addCategory(Intent.CATEGORY_OPENABLE);
        getImage.setType("image/*");
        getImage.putExtra("return-data", true);
        startActivityForResult(getImage, PHOTO);
    }

    @OnClick(R.id.camera)
    public void onOpenCameraClicked() {
        Intent byCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = ImageUtil.getPhotoFileName();
        // EXTRA_OUTPUT makes the camera write the full image to this path rather than return data,
        // so the path is stored first for onActivityResult to read.
        mCameraFileName = FileUtil.createPhotoPath(fileName);
        File path = new File(FileUtil.createPhotoPath(fileName));
        if (!path.exists()) {
            // A failure here is only printed, and the camera is still launched with the same path.
            try {
                path.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
        startActivityForResult(byCamera, CAMERA);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
       if (requestCode == PHOTO) {//相册

            // Any exception in this block, including a null data Intent from a cancelled pick, is
            // caught and printed, and then no attachment is added.
            try {
                Uri selectedImage = data.getData();
                Log.d("RecordImageFragment","selectedImage :"+selectedImage + " Intent:"+data.toString());
                String date = ImageUtil.getLocalDate();

                String filePath = ImageUtil.getRealPathFromURI(getActivity(),selectedImage);

                // Takes the text after the last dot as the extension, e.g. "/sdcard/a.jpg" gives
                // "jpg"; with no dot, lastIndexOf is -1 and the whole path is used.
                String filetype = filePath.substring(filePath.lastIndexOf(".") + 1);
                String targetPath = FileUtil.createPhotoPath(date+"." + filetype);

                // The compressed copy at targetPath, named from ImageUtil.getLocalDate plus the
                // extension, is what the attachment points to, not the picked file.
                ImageUtil.compressImage(getActivity(),filePath,targetPath,500,500);

                final Attachment a = new Attachment();
                a.file_path = targetPath;

                // The attachment has no uuid yet; savePhotos assigns one when the item is saved.
                mPhotoAdapter.addItem(a);

            }catch (Exception e){
                e.printStackTrace();
            }

        } else if (requestCode == CAMERA) {

           try{
                String date = ImageUtil.getLocalDate();
                String filetype = mCameraFileName.substring(mCameraFileName.lastIndexOf(".") + 1);
                String targetPath = FileUtil.createPhotoPath(date+"." + filetype);

                ImageUtil.compressImage(getActivity(),mCameraFileName,targetPath,500,500);
                final Attachment a = new Attachment();
                a.file_path = targetPath;
                mPhotoAdapter.addItem(a);

            }catch (Exception e){
                e.printStackTrace();

            }
           // The camera's full-size file is deleted whether or not compression succeeded, so only
           // a compressed copy can remain.
           if (mCameraFileName != null) {
               final File f = new File(mCameraFileName);
               if(f.exists()){
                   f.delete();
               }
           }

        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("删除选中的图片");
        menu.add(0, MENU_DELETE, 0, "删除图片");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the row that was long-pressed in mPhotoList.
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case MENU_DELETE:
                // This only drops the photo from the adapter; removePhotos deletes the stored
                // attachment on save.
                mPhotoAdapter.removeItem(info.position);
                break;
        }
        return super.onContextItemSelected(item);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            return true;
        }
        return super.onOptionsItemSelected(item);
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
        BaseActivity activity = getBaseActivity();
        // Leaves without saving; changes held in the adapters and views are lost.
        activity.popFragment();

    }

    @OnClick(R.id.delete)
    public void onDeleteClicked() {

        showDeleteConfirmDialog();

    }

    private void showDeleteConfirmDialog(){

        final Dialog dialog = new Dialog(getActivity(),R.style.dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_confirm,null);
        final TextView cancel = (TextView)v.findViewById(R.id.cancel);
        final TextView sure = (TextView)v.findViewById(R.id.sure);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming deletes the item at once by uuid and finishes the whole activity
                // rather than popping this fragment.
                dialog.dismiss();
                ScheduleItemService taskService = new ScheduleItemService();
                taskService.deleteByUuid(getUuid());
                getActivity().finish();

            }
        });

        dialog.setContentView(v);
        dialog.show();

    }

    @OnClick(R.id.action_bar_save)
    public void onSaveClicked () {

        KeyboardUtils.hideKeyboard(getActivity());

        final String subject = mTitle.getText().toString();
        final String editArticle = mEditArticle.getText().toString();

        ScheduleItemService taskService =  new ScheduleItemService();
        ScheduleItem scheduleItem = getScheduleItem();

        // An empty title aborts the save before any field or attachment is written.
        if (TextUtils.isEmpty(subject)) {
            mTitle.requestFocus();
            showToast("标题不能为空");
            return;
        }

        String tags = getTags();
        scheduleItem.tags = tags;
        scheduleItem.subject = subject;
        scheduleItem.description = editArticle;
        scheduleItem.updatedAt = new Date();
        // The rating is truncated to an int, e.g. 3.5 stars is stored as 3.
        int severity = (int)mSeverity.getRating();
        scheduleItem.severity = severity;
        // The item is updated first, then attachments are created and removed, and only then is
        // the BackEvent posted for the bus subscriber to handle.
        taskService.update(scheduleItem);
        savePhotos(scheduleItem.uuid);
        removePhotos();
        mBus.post(new BackEvent());

    }

    public void savePhotos(String scheduleId){
        AttachmentService attachmentService = new AttachmentService();
        List<Attachment> pathFiles = mPhotoAdapter.addFiles;
        // Each new photo gets a random UUID, the current time, the session user uuid, type "image"
        // and an empty name, and is linked to scheduleId.
        for (Attachment a:pathFiles) {
            String id = java.util.UUID.randomUUID().toString();
            a.uuid = id;
            a.createdAt = new Date();
            a.userId = mSession.getUserUuid();
            a.file_type = "image";
            a.file_name = "";
            a.scheduleItemId = scheduleId;
            attachmentService.create(a);
        }
    }

    public void removePhotos(){
        AttachmentService attachmentService = new AttachmentService();
        List<Attachment> pathFiles = mPhotoAdapter.removeFiles;
        for (Attachment a:pathFiles) {
            // Photos removed through the context menu are deleted by their uuid.
            attachmentService.deleteByUuid(a.uuid);
        }
    }

    /**
     * Joins the labels with single spaces, e.g. ["fever", "cough"] becomes "fever cough". A null
     * or empty list gives null, which onViewCreated skips on the next load. A label that contains
     * a space comes back as two labels.
     */
    public String getTags() {

        List<String> list = mLabelAdapter.getData();
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, N = list.size(); i < N; i++) {
            String tag = list.get(i);
            if (i != 0) {
                sb.append(" ");
            }
            sb.append(tag);
        }
        return sb.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must run before ButterKnife.reset, which sets mPhotoList to null.
        unregisterForContextMenu(mPhotoList);
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics record time spent on this page.
        MobclickAgent.onPageStart("EditSymptomFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditSymptomFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard when the screen stops so it does not stay open over the next screen.
        KeyboardUtils.hideKeyboard(getActivity());

    }

}
