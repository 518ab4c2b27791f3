/*
 * Hosts the diary fragments in diary_viewgroup_content. The launching intent's PageView extra
 * picks the create or info fragment, and a new intent brings back the info fragment. Otto events
 * move between the info and edit screens. Every put or push checks findFragment first, so the same
 * fragment class is not added twice.
 */
package com.ixvoza.coala.feature.note;

import android.content.Intent;
import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.feature.task.event.BackEvent;
import com.ixvoza.coala.feature.task.event.OpenInfoEvent;
import com.squareup.otto.Subscribe;

public class NoteActivity extends CoalaActivity {
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diary_acitivity);

        // A missing PageView extra reads as 0, so only an explicit nonzero value opens the info
        // fragment.
        int targetPage = getIntent().getIntExtra("PageView", 0);
        if(targetPage == 0) {
            putCreateNoteFragment();
        } else {
            putInfoNoteFragment();
        }
	
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 显示日记本
        intent.getStringExtra("uuid");

        // All fragments are popped first, then putInfoNoteFragment adds the info fragment whenever
        // findFragment no longer finds one.
        popAllFragments();
        putInfoNoteFragment();
    }
	
	private void putCreateNoteFragment() {
        if (findFragment(CreateNoteFragment.class) == null) {
            putFragment(R.id.diary_viewgroup_content, CreateNoteFragment.newInstance(), false);
        }
	}

    // 可编辑日记
    public void pushEditNoteFragment() {
        if (findFragment(EditNoteFragment.class) == null) {
            pushFragment(R.id.diary_viewgroup_content, EditNoteFragment.newInstance(getUuid()), false);
        }
    }

    private void putInfoNoteFragment() {
        if (findFragment(InfoNoteFragment.class) == null) {
            putFragment(R.id.diary_viewgroup_content, InfoNoteFragment.newInstance(getUuid()), false);
        }
    }
	

	@Subscribe
	public void OnBackEvent(BackEvent backEvent) {
		// With info showing and edit pushed on top, the event pops edit, then the info fragment
		// below reloads its item so the changes appear.
		popFragment();

        InfoNoteFragment infoNoteFragment = (InfoNoteFragment) findFragment(InfoNoteFragment.class);
        infoNoteFragment.refreshData();
	}
	

	@Subscribe
	public void OnOpenInfoEvent(OpenInfoEvent openInfoEvent) {
		pushEditNoteFragment();
	}
	
}
