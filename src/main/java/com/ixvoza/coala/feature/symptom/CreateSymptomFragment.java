/*
 * Lets the user compose and save a new symptom record made of a required title, free text, a star
 * severity, a horizontal row of text labels and a list of photo attachments. Labels arrive through
 * LabelDialog into mLabelAdapter, and photos come from the gallery or camera through
 * startActivityForResult, are compressed into a fresh file and added to mPhotoAdapter. A
 * long-press on a photo offers a single delete item. Saving builds a Symptom under a new UUID and
 * creates it through SymptomService, then creates one Attachment per photo tied to that UUID, then
 * closes the activity. The adapters are built in onCreate and attached in onViewCreated, and
 * mCameraFileName carries the camera's output path from the click to the result callback.
 */
package com.ixvoza.coala.feature.symptom;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.adpater.LabelAdapter;
import com.ixvoza.coala.feature.adpater.PhotoAdapter;
import com.ixvoza.coala.model.Attachment;
import com.ixvoza.coala.model.Symptom;
import com.ixvoza.coala.service.AttachmentService;
import com.ixvoza.coala.service.SymptomService;
import com.ixvoza.coala.util.FileUtil;
import com.ixvoza.coala.util.ImageUtil;
import com.ixvoza.coala.view.LabelDialog;
import com.ixvoza.coala.view.MyListView;
import com.ixvoza.library.app.Annotation.ForActivity;
import com.ixvoza.library.app.BaseFragment;
import com.ixvoza.library.content.Session;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class CreateSymptomFragment extends BaseFragment {

    /**
     * Filled by the members injector with the Context bound under the ForActivity qualifier; it is
     * not read anywhere in this class.
     */
    @ForActivity @Inject Context mContext;
    @Inject Session mSession;
    @InjectView(R.id.title) EditText mTitle;
    @InjectView(R.id.action_bar_button_back) ImageView mActionBarButtonBack;
    @InjectView(R.id.action_bar_textview_title) TextView mActionBarTextviewTitle;
    @InjectView(R.id.action_bar_textview_custom_title_container) FrameLayout mActionBarTextviewCustomTitleContainer;
    @InjectView(R.id.action_bar_save) TextView mActionBarSave;
    @InjectView(R.id.action_bar) LinearLayout mActionBar;
    @InjectView(R.id.editArticle) EditText mEditArticle;
    @InjectView(R.id.severity) RatingBar mSeverity;
    @InjectView(R.id.labelList) RecyclerView mLabelList;
    @InjectView(R.id.photoList) MyListView mPhotoList;
    @Inject SymptomService symptomService;
    private PhotoAdapter mPhotoAdapter;
    private LabelAdapter mLabelAdapter;
    /**
     * Id of the only context-menu item, matched in onContextItemSelected to delete a photo.
     */
    private final static int MENU_DELETE = Menu.FIRST;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the gallery and
     * camera results apart by them, so the two must stay distinct.
     */
    protected static final int PHOTO = 0;
    protected static final int CAMERA = 1;
    /**
     * Path the camera is told to write to; it is null until the camera button is first pressed,
     * and onActivityResult compresses and then deletes this file.
     */
    private String mCameraFileName;

    public static CreateSymptomFragment newInstance() {
        CreateSymptomFragment fragment = new CreateSymptomFragment();
        // The arguments bundle is empty; nothing reads arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Built here, not in onCreateView, so the same adapter objects and their labels and photos
        // stay with the fragment instance while its view is torn down and rebuilt.
        mPhotoAdapter = new PhotoAdapter(getActivity());
        mLabelAdapter = new LabelAdapter(getActivity(),false);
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
        View view = inflater.inflate(R.layout.symptom_create_fragment, container, false);
        // Binds every view field and click handler; it must run before the title is set below or
        // any field is touched.
        ButterKnife.inject(this, view);

        mActionBarTextviewTitle.setText("新建症状");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLabelList.setLayoutManager(linearLayoutManager);
        mLabelList.setAdapter(mLabelAdapter);

        mPhotoList.setAdapter(mPhotoAdapter);
        // Long-press on a photo row now raises onCreateContextMenu; onDestroyView undoes this.
        registerForContextMenu(mPhotoList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for analytics; onPause ends the same page name, so the two names must match.
        MobclickAgent.onPageStart("CreateSymptomFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CreateSymptomFragment");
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

    @OnClick(R.id.action_bar_save)
    public void onSaveClicked() {
        // isEmpty is true for null or zero length, so a title of only spaces still passes.
        if (!TextUtils.isEmpty(mTitle.getText())) {
            String subject = mTitle.getText().toString();
            String editArticle = mEditArticle.getText().toString();

            Symptom symptom = new Symptom();
            String uuid = UUID.randomUUID().toString();
            symptom.setUuid(uuid);
            // The user id here comes from the session token, while savePhotos uses the session's
            // user UUID.
            symptom.setUserId(mSession.getToken());

            // When there are no labels getTags returns null and tags are left unset.
            String tags = getTags();
            if(tags!=null){
                symptom.setTags(tags);
            }
            symptom.setSubject(subject);
            symptom.setUpdatedAt(new Date());
            symptom.setDescription(editArticle);
            // The cast truncates a fractional rating, e.g. 3.5 stars becomes 3.
            int severity = (int) mSeverity.getRating();
            symptom.setSeverity(severity);

            symptomService.create(symptom);
            // Runs after the symptom is created so each attachment can point at the symptom's
            // UUID.
            savePhotos(symptom.getUuid());

            showToast("症状创建成功");
            getActivity().finish();
        } else {
            showToast("请填写症状标题");
        }
    }

    /**
     * Mutates each Attachment in the adapter's list in place, giving it a fresh UUID, the current
     * time, the session's user UUID and type "image", and stores the passed id, here the symptom's
     * UUID, in scheduleItemId before creating it; an empty list creates nothing.
     */
    public void savePhotos(String scheduleId){
        AttachmentService attachmentService = new AttachmentService();
        List<Attachment> pathFiles = mPhotoAdapter.getData();
        for(Attachment attachment : pathFiles){
            String uuid = UUID.randomUUID().toString();
            attachment.uuid = uuid;
            attachment.createdAt = new Date();
            attachment.userId = mSession.getUserUuid();
            attachment.file_type ="image";
            attachment.file_name="";
            attachment.scheduleItemId=scheduleId;
            attachmentService.create(attachment);
        }
    }

    /**
     * Joins labels in order with one space between them, e.g. ["fever", "cough"] gives "fever
     * cough"; returns null for a null or empty list. The counter i keeps a separator from going
     * before the first label.
     */
    public String getTags(){
        List<String> labels = mLabelAdapter.getData();
        if(labels == null || labels.isEmpty()){
            return null;
        }
        int i=0;
        StringBuffer stringBuffer = new StringBuffer();
        for(String label:labels){
            if(i!=0){
                stringBuffer.append(" ");
            }
            stringBuffer.append(label);
            i++;
        }
        return stringBuffer.toString();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save menu item is reported as handled and does nothing more; saving runs from the
        // action bar button.
        if (item.getItemId() == R.id.action_save) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("删除选中的图片");
        menu.add(0, MENU_DELETE, 0, "删除图片");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the row that was long-pressed; the delete item drops that photo from
        // the adapter.
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case MENU_DELETE:
                mPhotoAdapter.removeItem(info.position);
                break;

            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the returned URI is resolved to a file path, and its extension is kept
        // on a new file named from ImageUtil.getLocalDate. The image is compressed into that file
        // with limits 500 and 500, and an attachment holding only file_path is added. Any
        // exception is printed and no attachment is added.
        if (requestCode == PHOTO) {
            //图库访问相片,选中相片后返回
            try {
                Uri selectedImage = data.getData();
                Log.d("RecordImageFragment", "selectedImage :" + selectedImage + " Intent:" + data.toString());
                String photoFileName = ImageUtil.getLocalDate();
                String path = ImageUtil.getRealPathFromURI(getActivity(), selectedImage);
                // Takes the text after the last dot, e.g. "/sdcard/a/img.jpg" gives "jpg"; with no
                // dot, lastIndexOf is -1 and the whole path is kept.
                String fileFormat = path.substring(path.lastIndexOf(".") + 1);
                String filePath = FileUtil.createPhotoPath(photoFileName + "." + fileFormat);
                ImageUtil.compressImage(getActivity(), path, filePath, 500, 500);
                Attachment attachment = new Attachment();
                attachment.file_path = filePath;
                mPhotoAdapter.addItem(attachment);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == CAMERA) {
            //相机采集后返回
            try {
                // Camera result: the same compress-and-add steps, with the file written by the
                // camera as the source.
                String photoFileName = ImageUtil.getLocalDate();
                String fileFormat = mCameraFileName.substring(mCameraFileName.lastIndexOf(".") + 1);
                String filePath = FileUtil.createPhotoPath(photoFileName + "." + fileFormat);
                ImageUtil.compressImage(getActivity(), mCameraFileName, filePath, 500, 500);
                Attachment attachment = new Attachment();
                attachment.file_path = filePath;
                mPhotoAdapter.addItem(attachment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The uncompressed camera file is deleted whether or not compression succeeded,
            // leaving only the compressed copy.
            if (mCameraFileName !=null){
                File file = new File(mCameraFileName);
                if (file.exists()) file.delete();
            }
        }
    }

    @OnClick(R.id.label)
    public void onAddLabelClicked(){
        // Each label chosen in the dialog is appended to the label row.
        LabelDialog.showDialog(getActivity(),new LabelDialog.LabelCallback() {
            @Override
            public void labelCallback(String tag) {
                mLabelAdapter.addItem(tag);
            }
        });
    }

    @OnClick(R.id.photo)
    public void onOpenPhotoClicked() {
        // Asks any app that offers openable images to return one; the result arrives under PHOTO.
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.addCategory(Intent.CATEGORY_OPENABLE);
        getImage.setType("image/*");
        getImage.putExtra("return-data", true);
        this.startActivityForResult(getImage, PHOTO);
    }

    @OnClick(R.id.camera)
    public void onOpenCameraClicked() {
        //启动新的Intent来启动
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The output file is created before launch so the camera writes to a known path, which is
        // remembered in mCameraFileName for onActivityResult.
        String photoFileName = ImageUtil.getPhotoFileName();
        mCameraFileName = FileUtil.createPhotoPath(photoFileName);
        File out = new File(FileUtil.createPhotoPath(photoFileName));
        if (!out.exists()) {
            try {
                out.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri uri = Uri.fromFile(out);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        this.startActivityForResult(imageCaptureIntent, CAMERA);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated; ButterKnife.reset then nulls the bound
        // view fields.
        unregisterForContextMenu(mPhotoList);
        ButterKnife.reset(this);
    }
}
