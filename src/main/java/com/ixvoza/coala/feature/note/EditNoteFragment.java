/*
 * Edits an existing diary entry, the ScheduleItem named by the uuid argument. onViewCreated fills
 * the title, body, feeling radio, space-separated tags and stored photo attachments. The user adds
 * labels through LabelDialog, adds photos from the gallery or camera, and removes photos by long
 * press. onSaveClicked writes the fields back through ScheduleItemService, inserts the photos the
 * adapter collected as added, deletes those it collected as removed, and posts a BackEvent on the
 * Otto bus. mCameraFileName is shared state between launching the camera and handling its result.
 */
package com.ixvoza.coala.feature.note;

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
import android.widget.EditText;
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
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class EditNoteFragment extends ScheduleFragment {
    /**
     * PHOTO and CAMERA are the request codes passed to startActivityForResult and matched again in
     * onActivityResult.
     */
    protected static final int PHOTO= 0;
    protected static final int CAMERA = 1;
    /**
     * Menu.FIRST is the id of the single photo context-menu item.
     */
    private static final int MENU_DELETE = Menu.FIRST;
    /**
     * This is the path of the file the camera writes into. onOpenCameraClicked sets it,
     * onActivityResult reads and then deletes the file, and saved state carries it across
     * recreation.
     */
    private String mCameraFileName;

    @Inject
    Bus mBus;
    @Inject
    @ForActivity
    Context mContext;

    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTitle;

    @InjectView(R.id.action_bar_save)
    TextView mActionBarSave;

    @InjectView(R.id.action_bar)
    LinearLayout mActionBar;


    @InjectView(R.id.title)
    EditText mTitle;

    @InjectView(R.id.warnRadio)
    RadioGroup mFeelingRadio;

    @InjectView(R.id.article_icon)
    ImageView mArticleIcon;

    @InjectView(R.id.editArticle)
    EditText mEditArticle;

    @InjectView(R.id.labelList)
    RecyclerView mLabelList;

    /**
     * This adapter is created in onCreate rather than with the view, so labels added so far
     * survive a view rebuild.
     */
    private LabelAdapter mLabelAdapter;

    @InjectView(R.id.photoList)
    MyListView mPhotoList;
    /**
     * The save path reads this adapter's addFiles and removeFiles lists to learn which attachments
     * to insert and delete.
     */
    private PhotoAdapter mPhotoAdapter;

    @Inject
    Session mSession;


    /**
     * The uuid goes into the arguments Bundle through setUuid, and Android restores arguments on
     * recreation, so getScheduleItem and getUuid can still find the entry later.
     */
    public static EditNoteFragment newInstance(String uuid) {
        EditNoteFragment fragment = new EditNoteFragment();
        Bundle args = new Bundle();
        setUuid(args, uuid);
        fragment.setArguments(args);
        return fragment;
    }


    public EditNoteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without setHasOptionsMenu, onCreateOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true);
        mPhotoAdapter = new PhotoAdapter(getActivity());
        mLabelAdapter =  new LabelAdapter(getActivity(), false);
        // savedInstanceState is null on a first creation, and then mCameraFileName stays null.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diary_edit_fragment, container, false);
        // The views must be bound here, because onViewCreated uses them right after this method
        // returns.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActionBarTitle.setText("编辑日记");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The labels lie in a single horizontal row.
        mLabelList.setLayoutManager(linearLayoutManager);
        mLabelList.setAdapter(mLabelAdapter);

        mPhotoList.setAdapter(mPhotoAdapter);
        // A long press on a photo now opens the menu built in onCreateContextMenu.
        registerForContextMenu(mPhotoList);

        ScheduleItem item = getScheduleItem();
        mTitle.setText(item.subject);
        mEditArticle.setText(item.description);
        setFeeling(item.feeling);

        // Tags are stored as one space-separated string. For example, "work trip" becomes ["work",
        // "trip"]. Null tags leave the label list empty.
        String tags = item.tags;
        if(tags!=null){
            String[] labels = tags.split(" ");
            final List<String> tagsLabel = Arrays.asList(labels);
            mLabelAdapter.setData(tagsLabel);
        }

        AttachmentService service = new AttachmentService();
        // Attachments are looked up by the entry's uuid, which is the same id savePhotos stamps on
        // new attachments.
        List<Attachment> attachments = service.search(item.uuid);
        mPhotoAdapter.setData(attachments);
    }


    /**
     * Each attachment added since loading gets a new random uuid, the current time, the session
     * user, type "image" and the given schedule id, and is then inserted.
     */
    public void savePhotos(String scheduleId) {
        AttachmentService attachmentService = new AttachmentService();
        List<Attachment> pathFiles = mPhotoAdapter.addFiles;
        for (Attachment attachment : pathFiles) {
            String uuid = java.util.UUID.randomUUID().toString();
            attachment.uuid = uuid;
            attachment.createdAt = new Date();
            attachment.userId = mSession.getUserUuid();
            attachment.file_type = "image";
            attachment.file_name = "";
            attachment.scheduleItemId = scheduleId;
            attachmentService.create(attachment);
        }
    }

    /**
     * Each attachment the adapter recorded as removed is deleted from storage by its uuid.
     */
    public void removePhotos() {
        AttachmentService attachmentService = new AttachmentService();
        List<Attachment> pathFiles = mPhotoAdapter.removeFiles;
        for (Attachment attachment : pathFiles) {
            attachmentService.deleteByUuid(attachment.uuid);
        }
    }

    /**
     * Joins the labels with single spaces, the inverse of the split in onViewCreated. For example,
     * ["work", "trip"] gives "work trip". A null or empty label list gives null rather than an
     * empty string.
     */
    public String getTags() {
        List<String> labels = mLabelAdapter.getData();
        String tags = null;
        if (labels!=null && !labels.isEmpty()){
            StringBuffer stringBuffer = new StringBuffer();
            int i=0;
            for (String label : labels) {
                if (i!=0) {
                    stringBuffer.append(" ");
                }
                stringBuffer.append(label);
                i++;
            }
            tags = stringBuffer.toString();
        }
        return tags;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The picked content URI is resolved to a file path, and its extension is taken after the
        // last dot. The image is compressed into a new photo file named from the local date plus
        // that extension, with 500 and 500 passed as the size bounds. For example, "a.jpg" gives
        // type "jpg". Any exception is printed and the photo is skipped.
        if (requestCode == PHOTO) {
            try {
                Uri selectedImage = intent.getData();
                Log.d("RecordImageFragment", "selectedImage :" + selectedImage + " Intent:" + intent.toString());

                String date = ImageUtil.getLocalDate();
                String selected = ImageUtil.getRealPathFromURI(getActivity(), selectedImage);
                int i = selected.lastIndexOf(".");
                String type = selected.substring(i + 1);
                String filePath = FileUtil.createPhotoPath(date + "." + type);
                ImageUtil.compressImage(getActivity(), selected, filePath, 500, 500);
                Attachment attachment = new Attachment();
                attachment.file_path = filePath;
                mPhotoAdapter.addItem(attachment);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // The camera branch compresses the camera's output file in the same way. It then
            // deletes that output file whether or not compression succeeded, because the adapter
            // keeps only the compressed copy.
            if (requestCode == CAMERA) {
                try {
                    String date = ImageUtil.getLocalDate();
                    int i = mCameraFileName.lastIndexOf(".");
                    String type = mCameraFileName.substring(i + 1);
                    String filePath = FileUtil.createPhotoPath(date + "." + type);
                    ImageUtil.compressImage(getActivity(), mCameraFileName, filePath, 500, 500);
                    Attachment attachment = new Attachment();
                    attachment.file_path = filePath;
                    mPhotoAdapter.addItem(attachment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mCameraFileName != null) {
                    File file = new File(mCameraFileName);
                    if(file.exists()){
                        file.delete();
                    }
                }
            }
        }

    }

    @OnClick(R.id.label)
    public void onAddLabelClicked(){
        // Each label the dialog returns is appended to the adapter.
        LabelDialog.showDialog(getActivity(), new LabelDialog.LabelCallback(){

            @Override
            public void labelCallback(String label) {
                mLabelAdapter.addItem(label);
            }
        });
    }

    @OnClick(R.id.photo)
    public void onOpenPhotoClicked(){
        // The picker asks for any openable image, and its result returns to onActivityResult under
        // the PHOTO code.
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.addCategory(Intent.CATEGORY_OPENABLE);
        getImage.setType("image/*");
        getImage.putExtra("return-data", true);
        startActivityForResult(getImage, PHOTO);
    }

    @OnClick(R.id.camera)
    public void onOpenCameraClicked(){
        Intent byCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String photoFileName = ImageUtil.getPhotoFileName();
        // The path is recorded before launching the camera so that onActivityResult knows which
        // file the camera wrote. The empty file is created in advance and passed as EXTRA_OUTPUT,
        // so the camera writes its full image there.
        mCameraFileName = FileUtil.createPhotoPath(photoFileName);
        File file = new File(FileUtil.createPhotoPath(photoFileName));
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byCamera.putExtra( MediaStore.EXTRA_OUTPUT,   Uri.fromFile(file));
        startActivityForResult(byCamera, CAMERA);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("删除选中的图片");
        menu.add(0, MENU_DELETE, 0, "删除图片");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // position is the index of the long-pressed row in the photo list.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        switch (item.getItemId()) {
            case MENU_DELETE:
                mPhotoAdapter.removeItem(menuInfo.position);
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Maps "1" to "5" onto the five radio buttons, and any other number selects radio1.
     * Integer.valueOf throws NumberFormatException for a non-numeric feeling.
     */
    public void setFeeling(String feeling){
        switch (Integer.valueOf(feeling)){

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
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The save menu item is only marked as handled here. Saving runs from the action bar save
        // button.
        if (id == R.id.action_save) {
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
        // Back pops this fragment off the BaseActivity's fragment stack.
        BaseActivity activity = getBaseActivity();
        activity.popFragment();
    }

    /**
     * This is the inverse of setFeeling. When no button is checked, getCheckedRadioButtonId
     * returns -1, which falls to the default level of 1.
     */
    public int getFeeling() {

        int level;
        switch (mFeelingRadio.getCheckedRadioButtonId()){
            case R.id.radio1:
                level = 1; break;
            case R.id.radio2:
                level = 2; break;
            case R.id.radio3:
                level = 3; break;
            case R.id.radio4:
                level = 4; break;
            case R.id.radio5:
                level = 5; break;
            default:
                level = 1;
        }
        return level;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden whenever the fragment leaves the screen, so it does not stay open
        // over the next screen.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @OnClick(R.id.action_bar_save)
    public void onSaveClicked() {
        KeyboardUtils.hideKeyboard(getActivity());
        ScheduleItemService taskService = new ScheduleItemService();

        ScheduleItem item =  getScheduleItem();
        String subject = mTitle.getText().toString();

        // An empty title stops the save: focus returns to the title field, a message is shown, and
        // nothing is written.
        if(TextUtils.isEmpty(subject)){
            mTitle.requestFocus();
            showToast( "标题不能为空");
        }else {
            String editArticle = mEditArticle.getText().toString();
            item.subject = subject;
            item.description = editArticle;
            item.updatedAt = new Date();
            String tags = getTags();

            item.tags =tags;
            item.feeling = String.valueOf(getFeeling());
            // The order matters. The entry is updated first, new photos are then inserted under
            // item.uuid, removals follow, and BackEvent is posted last so that listeners act only
            // after everything is stored.
            taskService.update(item);
            savePhotos(item.uuid);
            removePhotos();
            mBus.post(new BackEvent());

        }

    }

    @OnClick(R.id.delete)
    public void onDeleteClicked() {
        showDeleteConfirmDialog();
    }


    /**
     * Confirming dismisses the dialog, deletes the entry by the argument uuid and finishes the
     * whole activity. Cancelling only dismisses the dialog.
     */
    private void showDeleteConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View v = LayoutInflater.from(getActivity()).
                inflate(R.layout.dialog_delete_confirm, null);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView sure = (TextView) v.findViewById(R.id.sure);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ScheduleItemService taskService = new ScheduleItemService();
                taskService.deleteByUuid(getUuid());
                getActivity().finish();
            }

        });

        dialog.setContentView(v);
        dialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts in onResume and ends in onPause, so each visible period is paired.
        MobclickAgent.onPageStart("EditNoteFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditNoteFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared so they do not hold a destroyed view, while the adapters
        // created in onCreate are kept.
        unregisterForContextMenu(mPhotoList);
        ButterKnife.reset(this);
    }
}
