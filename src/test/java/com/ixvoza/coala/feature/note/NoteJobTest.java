/*
 * Exercises the diary feature end to end against the local store, the attachment store and the
 * test server. One case creates a diary from the drawer, checks what is stored and uploaded, then
 * views, edits and deletes it from the timeline. Two more cases cover going back out of edit
 * without saving, and photos taken while the app is killed behind the camera. Each test logs in
 * with its own phone number and finds its row by a title of its own through stored().
 */
package com.ixvoza.coala.feature.note;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.model.Attachment;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.AttachmentService;
import com.ixvoza.coala.service.ItemTestCase;
import com.ixvoza.coala.util.FileUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The diary job from the drawer: write with mood, labels and photos (one removed by long press),
 * upload, find it on the timeline, view, edit, delete.
 */
public class NoteJobTest extends ItemTestCase {

    @Test
    public void writeViewEditDeleteDiary() throws Exception {
        ActivityController<MainActivity> main = logInToMain("13800000101");
        // The controller is kept rather than only the activity, because closed() and
        // takePhotoKilledBehindCamera() take it.
        ActivityController<NoteActivity> create = open(NoteActivity.class, openFromDrawer(main, R.id.drawer_note));
        NoteActivity note = create.get();
        // Saving without a title is refused before anything is stored.
        assertEquals("请填写日记标题", clickForToast(note, R.id.action_bar_save));
        type(note, R.id.title, "第一篇");
        type(note, R.id.editArticle, "今天很好");
        click(note, R.id.radio4);
        addLabel(note, "产检");
        addLabel(note, "B超");
        pickFromGallery(note);
        takePhoto(note);
        // Two photos are added and the first is removed, so exactly one attachment must remain, as
        // checked below.
        removePhoto(note, 0);
        assertEquals("您已经写了一篇日记", clickForToast(note, R.id.action_bar_save));
        assertTrue(closed(create, main));

        final ScheduleItem row = stored("第一篇");
        // itemType, feeling and tags are joined by spaces. They read "note", the mood picked with
        // radio4 stored as 4, and the two labels in the order they were added.
        assertEquals("note 4 产检 B超", row.itemType + " " + row.feeling + " " + row.tags);
        List<Attachment> photos = new AttachmentService().search(row.uuid);
        assertEquals(1, photos.size());
        File photo = new File(photos.get(0).file_path);
        // The one photo that is kept lives in the app's photo directory and is stored 300 pixels
        // wide.
        assertEquals(new File(FileUtil.createPhotoPath("")), photo.getParentFile());
        assertEquals(300, ImageIO.read(photo).getWidth());
        // The upload is asynchronous. The row's status becoming "submite" marks it as sent, after
        // which the server's note list for that user must hold its uuid.
        waitFor(() -> "submite".equals(stored("第一篇").status));
        assertTrue(serverGet("/note?user_id=" + row.userId).contains(row.uuid));
        final NoteActivity info = start(NoteActivity.class, openFromTimeline(main, "第一篇"));
        assertTrue(screenText(info).contains("第一篇\n"));
        assertTrue(screenText(info).contains("今天很好\n产检\nB超\n"));
        assertEquals(R.id.radio4, ((RadioGroup) info.findViewById(R.id.warnRadio)).getCheckedRadioButtonId());
        final ListView list = (ListView) info.findViewById(R.id.photoList);
        assertEquals(1, list.getCount());
        // Thumbnails load asynchronously, so the test waits for the drawable to appear.
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.photo)).getDrawable() != null);
        click(info, R.id.edit);
        // An emptied title in edit mode is refused with a message that differs from the one shown
        // on create.
        type(info, R.id.title, "");
        assertEquals("标题不能为空", clickForToast(info, R.id.action_bar_save));
        type(info, R.id.title, "第一篇日记");
        click(info, R.id.action_bar_save);
        // After saving, the screen goes back to view mode and shows the new title.
        assertTrue(screenText(info).contains("日记\n第一篇日记\n"));

        click(info, R.id.edit);
        // Delete is reached from edit mode behind a confirmation. Afterwards the row is gone from
        // the store.
        confirmDelete(info);
        assertTrue(info.isFinishing());
        assertNull(stored("第一篇日记"));
    }

    /** Back from the edit screen without saving shows each label and photo once. */
    @Test
    public void backFromEditShowsLabelsAndPhotosOnce() throws Exception {
        ActivityController<MainActivity> main = logInToMain("13800000111");
        ActivityController<NoteActivity> create = open(NoteActivity.class, openFromDrawer(main, R.id.drawer_note));
        type(create.get(), R.id.title, "第二篇");
        addLabel(create.get(), "产检");
        pickFromGallery(create.get());
        click(create.get(), R.id.action_bar_save);
        assertTrue(closed(create, main));

        NoteActivity info = start(NoteActivity.class, openFromTimeline(main, "第二篇"));
        click(info, R.id.edit);
        // With a count of one in each list, the labels and photos were not appended a second time
        // when the view reloaded.
        click(info, R.id.action_bar_button_back);
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.labelList)).getAdapter().getItemCount());
        assertEquals(1, ((ListView) info.findViewById(R.id.photoList)).getCount());
    }

    /** The app killed behind the camera, on the write and the edit screen: each photo is kept. */
    @Test
    public void photoKeptWhenKilledBehindCamera() throws Exception {
        ActivityController<MainActivity> main = logInToMain("13800000121");
        ActivityController<NoteActivity> create = open(NoteActivity.class, openFromDrawer(main, R.id.drawer_note));
        takePhotoKilledBehindCamera(create);
        type(create.get(), R.id.title, "第三篇");
        click(create.get(), R.id.action_bar_save);
        assertTrue(closed(create, main));
        String uuid = stored("第三篇").uuid;
        // The photo taken across the kill is still saved with the diary as its one attachment.
        assertEquals(1, new AttachmentService().search(uuid).size());

        ActivityController<NoteActivity> info = open(NoteActivity.class, openFromTimeline(main, "第三篇"));
        click(info.get(), R.id.edit);
        takePhotoKilledBehindCamera(info);
        click(info.get(), R.id.action_bar_save);
        // The photo taken on the edit screen is added under the same uuid, which gives two
        // attachments.
        assertEquals(2, new AttachmentService().search(uuid).size());
    }
}
