/*
 * Hosts the symptom screens in one container. It picks the create or detail screen from the
 * launching intent and swaps to the edit screen on request. Bus events drive the return from
 * editing: OnBackEvent pops the edit fragment and refreshes the detail fragment.
 */
package com.ixvoza.coala.feature.symptom;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;
import com.ixvoza.coala.feature.task.event.BackEvent;
import com.ixvoza.coala.feature.task.event.OpenInfoEvent;
import com.squareup.otto.Subscribe;

public class SymptomActivity extends CoalaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptom_acitivity);

        // A missing "PageView" extra reads as 0 and opens the create screen. Any other value opens
        // the detail screen.
        int pageView = getIntent().getIntExtra("PageView", 0);
        if(pageView == 0){
            putCreateSymptomFragment();
        }else {
            putInfoSymptomFragment();
        }
    }

    private void putCreateSymptomFragment(){
        // Adds a fragment only when none of that class is found, so repeated calls add no
        // duplicates.
        if(findFragment(CreateSymptomFragment.class) == null){
            putFragment(R.id.symptom_viewgroup_content, CreateSymptomFragment.newInstance(), false);
        }
    }

    public void pushEditSymptomFragment(){
        if(findFragment(EditSymptomFragment.class) == null){
            pushFragment(R.id.symptom_viewgroup_content, EditSymptomFragment.newInstance(getUuid()), false);
        }
    }

    private void putInfoSymptomFragment(){
        if(findFragment(InfoSymptomFragment.class) == null){
            putFragment(R.id.symptom_viewgroup_content, InfoSymptomFragment.newInstance(getUuid()), false);
        }
    }

    @Subscribe
    public void OnBackEvent(BackEvent event){
        popFragment();
        // Assumes the detail fragment is present. It is looked up after the pop, so refreshData
        // redraws from the edited item.
        InfoSymptomFragment infoFragment = (InfoSymptomFragment)findFragment(InfoSymptomFragment.class);
        infoFragment.refreshData();
    }

    @Subscribe
    public void OnOpenInfoEvent(OpenInfoEvent event){
        // Despite the event's name, this opens the edit screen.
        this.pushEditSymptomFragment();

    }
}
