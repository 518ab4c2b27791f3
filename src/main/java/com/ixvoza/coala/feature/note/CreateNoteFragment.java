/*
 * Screen for writing a new note made of a title, body text, a mood chosen from five radio buttons,
 * free-text labels and photos from the gallery or camera. Photos are compressed into the photo
 * folder when the picker or camera returns, and they are held in a PhotoAdapter until save; labels
 * reach a LabelAdapter through a dialog. On save the title is required. The note is written
 * through the injected NoteService, then each photo becomes an Attachment linked to the note's
 * uuid, and the activity finishes. The camera output path lives in a field and in the instance
 * state because the result arrives in a later callback.
 */
package com.ixvoza.coala.feature.note;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.adpater.LabelAdapter;
import com.ixvoza.coala.feature.adpater.PhotoAdapter;
import com.ixvoza.coala.model.Attachment;
import com.ixvoza.coala.model.Note;
import com.ixvoza.coala.service.AttachmentService;
import com.ixvoza.coala.service.NoteService;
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

public class CreateNoteFragment extends BaseFragment {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the gallery and camera
     * results apart by them.
     */
    protected static final int CAMERA = 0x0001;
    protected static final int PHOTO = 0x0000;
    /**
     * Id of the single context-menu item shown for a photo row.
     */
    private static final int MENU_DELETE = Menu.FIRST;
    @InjectView(R.id.action_bar_button_back)
    ImageView mActionBarButtonBack;
    @InjectView(R.id.action_bar_textview_title)
    TextView mActionBarTextviewTitle;
    @InjectView(R.id.action_bar_textview_custom_title_container)
    FrameLayout mActionBarTextviewCustomTitleContainer;
    @InjectView(R.id.action_bar_save)
    TextView mActionBarSave;
    @InjectView(R.id.action_bar)
    LinearLayout mActionBar;
    @InjectView(R.id.title)
    EditText mTitle;
    @Inject
    Session mSession;
    @Inject
    NoteService mNoteService;
    @InjectView(R.id.radio1)
    RadioButton mRadio1;
    @InjectView(R.id.radio2)
    RadioButton mRadio2;
    @InjectView(R.id.radio3)
    RadioButton mRadio3;
    @InjectView(R.id.radio4)
    RadioButton mRadio4;
    @InjectView(R.id.radio5)
    RadioButton mRadio5;
    @InjectView(R.id.warnRadio)
    RadioGroup mFeelingRadio;
    @InjectView(R.id.editArticle)
    EditText mEditArticle;
    @InjectView(R.id.labelList)
    RecyclerView mLabelList;
    @InjectView(R.id.photoList)
    MyListView mPhotoList;
    /**
     * Activity-scoped context from the injector; the ForActivity qualifier must match the key the
     * inject adapter requests.
     */
    @ForActivity
    @Inject
    Context mContext;

    private LabelAdapter mLabelAdapter;
    private PhotoAdapter mPhotoAdapter;
    private String mCameraFileName; //照相机完整文件路径

    /**
     * An empty Bundle is still set, so getArguments returns a non-null bundle for fragments made
     * here.
     */
    public static CreateNoteFragment newInstance() {
        CreateNoteFragment fragment = new CreateNoteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        // The adapters are created once per fragment instance rather than per view, so photos and
        // labels survive the view being destroyed and recreated.
        mPhotoAdapter = new PhotoAdapter(getActivity());
        mLabelAdapter = new LabelAdapter(getActivity(), false);
        // Restores the camera output path, so a camera result delivered after process death still
        // finds its source file.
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
        View view = inflater.inflate(R.layout.diary_create_fragment, container, false);
        // View fields and click handlers are bound here; any view field read before this line is
        // null.
        ButterKnife.inject(this, view);
        mActionBarTextviewTitle.setText("新建日记");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Labels scroll in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLabelList.setLayoutManager(linearLayoutManager);
        mLabelList.setAdapter(mLabelAdapter);
        mPhotoList.setAdapter(mPhotoAdapter);
        // Long-pressing a photo row opens the menu built in onCreateContextMenu.
        registerForContextMenu(mPhotoList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the picked content uri is resolved to a file path, and a copy of the
        // file is written to the photo folder under the current local date plus the source's
        // extension.
        if (requestCode == PHOTO) {
            try {
                // 获取图片的uri
                Uri selectedImage = data.getData();
                Log.d("RecordImageFragment", "selectedImage :" + selectedImage + " Intent:" + data.toString());

                String date = ImageUtil.getLocalDate();
                String sourcePath = ImageUtil.getRealPathFromURI(getActivity(), selectedImage);
                // Takes the text after the last dot, so for a/IMG_1.png the result is png and the
                // file name becomes date + ".png"; with no dot, lastIndexOf gives -1 and the whole
                // path is used.
                String fileType = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);
                String fileName = date + "." + fileType;
                String targetPath = FileUtil.createPhotoPath(fileName);

                // 500 and 500 are passed as the size bounds; only the compressed copy at
                // targetPath is added to the adapter.
                ImageUtil.compressImage(getActivity(), sourcePath, targetPath, 500, 500);
                Attachment attachment = new Attachment();
                attachment.file_path = targetPath;
                mPhotoAdapter.addItem(attachment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CAMERA) {
            try {
                String date = ImageUtil.getLocalDate();
                String sourcePath = mCameraFileName;
                String fileType = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);
                String fileName = date + "." + fileType;
                String targetPath = FileUtil.createPhotoPath(fileName);
                ImageUtil.compressImage(getActivity(), sourcePath, targetPath, 500, 500);
                Attachment attachment = new Attachment();
                attachment.file_path = targetPath;
                mPhotoAdapter.addItem(attachment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The full-size camera file is deleted after the try block whether or not compression
            // succeeded, leaving only the compressed copy.
            if (mCameraFileName != null) {
                File file = new File(mCameraFileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @OnClick(R.id.label)
    public void onAddLabelClicked() {
        LabelDialog.showDialog(getActivity(), new LabelDialog.LabelCallback() {
            @Override
            public void labelCallback(String label) {
                // Each label returned by the dialog is appended, and getTags later joins the
                // labels in this order.
                mLabelAdapter.addItem(label);
            }
        });
    }

    @OnClick(R.id.photo)
    public void onOpenPhotoClicked() {
        // 打开本地相册
        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
        getImage.addCategory(Intent.CATEGORY_OPENABLE);
        getImage.setType("image/*");
        getImage.putExtra("return-data", true);
        startActivityForResult(getImage, PHOTO);
    }

    @OnClick(R.id.camera)
    public void onOpenCameraClicked() {
        // 打开照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = ImageUtil.getPhotoFileName();
        // Stored before launch so that onActivityResult and onSaveInstanceState can find the file
        // the camera app writes to.
        mCameraFileName = FileUtil.createPhotoPath(fileName);
        File fileToPath = new File(FileUtil.createPhotoPath(fileName));
        // An empty file is created at the path first; the camera app writes its picture there
        // through EXTRA_OUTPUT, so the result is read from disk rather than from the intent.
        if (!fileToPath.exists()) {
            try {
                fileToPath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileToPath));
        startActivityForResult(intent, CAMERA);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.task_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save menu item is consumed with no further action; any other item goes to the
        // superclass.
        return item.getItemId() == R.id.action_save ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("删除选中的图片");
        // MENU_DELETE equals Menu.FIRST and is matched again in onContextItemSelected.
        menu.add(0, MENU_DELETE, 0, "删除图片");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info comes from the list registered in onViewCreated, so position is the
        // long-pressed row's index in the photo adapter.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case MENU_DELETE:
                mPhotoAdapter.removeItem(info.position);
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is started here and ended in onPause under the same page name, so the two
        // calls must stay paired.
        MobclickAgent.onPageStart("CreateNoteFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CreateNoteFragment");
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
        // An empty title blocks saving and shows a prompt instead; the body text may be empty.
        if (!TextUtils.isEmpty(mTitle.getText())) {
            Note note = new Note();
            // The random uuid identifies the note and is passed to savePhotos as the link key for
            // its attachments.
            String uuid = UUID.randomUUID().toString();
            note.setUuid(uuid);
            // The note's user id takes the session token, whereas savePhotos gives attachments the
            // session's user uuid.
            note.setUserId(mSession.getToken());
            String subject = mTitle.getText().toString();
            String editArticle = mEditArticle.getText().toString();
            note.setSubject(subject);
            String tags = getTags();
            // Tags stay unset when no label was added, because getTags returns null in that case.
            if (tags != null) {
                note.setTags(tags);
            }
            note.setDescription(editArticle);
            note.setCreatedAt(new Date());
            // Stores the mood level as text, for example "3" when the third radio button is
            // checked.
            note.setFeeling(String.valueOf(getFeeling()));
            // The note is created before its attachments, and the activity finishes only after
            // both have been written.
            mNoteService.create(note);
            savePhotos(note.getUuid());
            showToast("您已经写了一篇日记");
            getActivity().finish();
        } else {
            showToast("请填写日记标题");
        }
    }

    /**
     * Each photo in the adapter gets a fresh uuid, the current time, the session user's uuid, the
     * type image, an empty file name and scheduleId as its link to the note; file_path is already
     * the compressed copy made in onActivityResult.
     */
    public void savePhotos(String scheduleId) {
        AttachmentService attachmentService = new AttachmentService();
        List<Attachment> pathFiles = mPhotoAdapter.getData();
        for (Attachment attachment : pathFiles) {
            String uuid = UUID.randomUUID().toString();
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
     * 获取标签数据
     */
    public String getTags() {
        // Joins the labels with single spaces, so [work, travel] gives "work travel"; a null or
        // empty list gives null rather than an empty string.
        List<String> labels = mLabelAdapter.getData();
        String tags = null;
        if (labels != null && !labels.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            int i = 0;
            for (String label : labels) {
                // A separator goes before every label except the first, so the result has no
                // leading or trailing space.
                if (i != 0) {
                    buffer.append(" ");
                }
                buffer.append(label);
                i++;
            }
            tags = buffer.toString();
        }
        return tags;
    }

    public int getFeeling() {
        int level;
        // When nothing is checked, getCheckedRadioButtonId returns -1, which falls to the default
        // level 1, the same value as radio1.
        int index = mFeelingRadio.getCheckedRadioButtonId();
        switch (index) {
            case R.id.radio1:
                level = 1;
                break;
            case R.id.radio2:
                level = 2;
                break;
            case R.id.radio3:
                level = 3;
                break;
            case R.id.radio4:
                level = 4;
                break;
            case R.id.radio5:
                level = 5;
                break;
            default:
                level = 1;
                break;
        }
        return level;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering must happen before ButterKnife.reset, because the reset sets mPhotoList to
        // null.
        unregisterForContextMenu(mPhotoList);
        ButterKnife.reset(this);
    }
}
