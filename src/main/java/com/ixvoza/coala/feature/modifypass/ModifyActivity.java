/*
 * Hosts the password-change screen by inflating its layout and placing a ModifyPassFragment in the
 * content container.
 */
package com.ixvoza.coala.feature.modifypass;

import android.os.Bundle;

import com.ixvoza.coala.R;
import com.ixvoza.coala.app.CoalaActivity;

public class ModifyActivity extends CoalaActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.modify_password_activity);
	    
		putModifyPassFragment();

	}	
	

    private void putModifyPassFragment() {
    	// The fragment is added only when findFragment finds none of this class, so a repeated
    	// onCreate does not stack a duplicate.
    	if (findFragment(ModifyPassFragment.class) == null) {
    		putFragment(R.id.modifyPass_viewgroup_content, ModifyPassFragment.newInstance(), false);
        }
    }
}
