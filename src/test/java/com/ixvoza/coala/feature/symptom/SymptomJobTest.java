/*
 * Walks a symptom record through its life, starting from the drawer. Saving without a title is
 * refused, then the record is saved with text, a severity rating, one label and a gallery photo.
 * The upload turns the stored row's status to "submite" and the server lists the row. The record
 * is then opened from the timeline, edited so its photo is swapped and its severity raised, and
 * deleted. The second test checks that a photo taken while the edit screen is destroyed behind the
 * camera still ends up attached. Both tests read stored rows back by subject through ItemTestCase
 * helpers.
 */
package com.ixvoza.coala.feature.symptom;

import android.widget.ListView;
import android.widget.RatingBar;

import com.ixvoza.coala.R;
import com.ixvoza.coala.feature.main.MainActivity;
import com.ixvoza.coala.model.Attachment;
import com.ixvoza.coala.model.ScheduleItem;
import com.ixvoza.coala.service.AttachmentService;
import com.ixvoza.coala.service.ItemTestCase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The symptom job from the drawer: severity, label and photo, upload, then view, edit (the stored
 * photo removed by long press and a new one taken), delete.
 */
public class SymptomJobTest extends ItemTestCase {

    @Test
    public void recordViewEditDeleteSymptom() throws Exception {
        // Each test logs in with a different phone number, so each works with its own user.
        ActivityController<MainActivity> main = logInToMain("13800000103");
        ActivityController<SymptomActivity> create = open(SymptomActivity.class, openFromDrawer(main, R.id.drawer_symptom));
        SymptomActivity symptom = create.get();
        assertEquals("请填写症状标题", clickForToast(symptom, R.id.action_bar_save));
        type(symptom, R.id.title, "头晕");
        type(symptom, R.id.editArticle, "下午有点头晕");
        ((RatingBar) symptom.findViewById(R.id.severity)).setRating(3);
        addLabel(symptom, "轻微");
        pickFromGallery(symptom);
        assertEquals("症状创建成功", clickForToast(symptom, R.id.action_bar_save));
        // A successful save closes the create screen and returns to main.
        assertTrue(closed(create, main));

        final ScheduleItem row = stored("头晕");
        // The rating of 3 is stored as severity, and the single label becomes the tags text.
        assertEquals("symptom 3 轻微", row.itemType + " " + row.severity + " " + row.tags);
        List<Attachment> photos = new AttachmentService().search(row.uuid);
        assertEquals(1, photos.size());
        // The upload finishes after the save returns, so the test polls the stored row until its
        // status reads "submite" before asking the server.
        waitFor(() -> "submite".equals(stored("头晕").status));
        assertTrue(serverGet("/symptom?user_id=" + row.userId).contains(row.uuid));

        SymptomActivity info = start(SymptomActivity.class, openFromTimeline(main, "头晕"));
        // screenText separates texts with newlines, so these checks also fix the order: header
        // then title, body then label.
        assertTrue(screenText(info).contains("症状\n头晕\n"));
        assertTrue(screenText(info).contains("下午有点头晕\n轻微\n"));
        assertEquals(3f, ((RatingBar) info.findViewById(R.id.severity)).getRating(), 0);
        assertEquals(1, ((ListView) info.findViewById(R.id.photoList)).getCount());

        click(info, R.id.edit);
        // The only photo (index 0) is removed by long press, and a new one is taken, so the count
        // stays at 1.
        removePhoto(info, 0);
        takePhoto(info);
        ((RatingBar) info.findViewById(R.id.severity)).setRating(5);
        click(info, R.id.action_bar_save);
        assertEquals(5f, ((RatingBar) info.findViewById(R.id.severity)).getRating(), 0);
        assertEquals(1, ((ListView) info.findViewById(R.id.photoList)).getCount());
        List<Attachment> kept = new AttachmentService().search(row.uuid);
        assertEquals(1, kept.size());
        // A different uuid shows the stored attachment was replaced rather than kept.
        assertNotEquals(photos.get(0).uuid, kept.get(0).uuid);

        click(info, R.id.edit);
        confirmDelete(info);
        // A confirmed delete finishes the screen and removes the row, so searching by subject
        // returns null.
        assertTrue(info.isFinishing());
        assertNull(stored("头晕"));
    }

    /** The app killed behind the camera on the edit screen: the photo is kept. */
    @Test
    public void photoKeptWhenKilledBehindCamera() throws Exception {
        ActivityController<MainActivity> main = logInToMain("13800000113");
        ActivityController<SymptomActivity> create = open(SymptomActivity.class, openFromDrawer(main, R.id.drawer_symptom));
        // Only a title is needed to save, which leaves the record with no photo before the edit.
        type(create.get(), R.id.title, "腰酸");
        click(create.get(), R.id.action_bar_save);
        assertTrue(closed(create, main));

        ActivityController<SymptomActivity> info = open(SymptomActivity.class, openFromTimeline(main, "腰酸"));
        click(info.get(), R.id.edit);
        // The camera result reaches the edit screen after it has been recreated.
        takePhotoKilledBehindCamera(info);
        click(info.get(), R.id.action_bar_save);
        // Exactly one attachment proves the photo survived the recreation and the save.
        assertEquals(1, new AttachmentService().search(stored("腰酸").uuid).size());
    }
}
