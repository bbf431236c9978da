/*
 * Writes a row checkbox's state onto the message bean it was created for, where getSelectedIds
 * later reads it.
 */
package com.privorix.app.adapter;

import android.widget.CompoundButton;

import com.privorix.app.bean.SysMessageBean;

class SysMessageCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final SysMessageAdapter adapter;
	final SysMessageBean message;
	SysMessageCheckListener(SysMessageAdapter a,SysMessageBean m){
		adapter=a;
		message=m;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		message.setInSelected(isChecked);
	}

}
