/*
 * Dialog button handler shared by two fragment types. Mode 0 casts the fragment to
 * AccountDetailsFragment and starts a ServerTask with its activity, and any other mode casts it to
 * SortDialogFragment and dismisses it. The mode must match the fragment's type, or the cast
 * throws.
 */
package com.melnerio.consumer.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.activity.ServerTask;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final Fragment fragment;

	public DialogClickListener(Fragment fragment, int mode) {
		this.mode=mode;
		this.fragment=fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(this.mode) {
			case 0: {
				AccountActivity activity = ((AccountDetailsFragment)this.fragment).activity;
				new ServerTask(activity, 0).execute(new Void[0]);
				break;
			}
			default: {
				SortDialogFragment frag= (SortDialogFragment)this.fragment;
				frag.dismiss();
				break;
			}
		}
	}
}
