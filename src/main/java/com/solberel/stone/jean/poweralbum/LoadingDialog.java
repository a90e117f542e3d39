/*
 * Dialog in the transparent style whose only content is a progress bar, built and shown by the
 * static show overloads; the shorter overloads pass false for indeterminate and cancelable and no
 * cancel listener. When hideBar is true the bar is made invisible, background included, so the
 * dialog shows nothing; BrowseActivity uses that form during onCreate.
 */
package com.solberel.stone.jean.poweralbum;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
	
	public LoadingDialog(Context context) {
		super(context, R.style.TransparentDialog);
	}
	
	public static LoadingDialog show(Context context, boolean hideBar, CharSequence title, CharSequence message) {
		return show(context, hideBar, title, message, false);
	}
	
	public static LoadingDialog show(Context context, boolean hideBar, CharSequence title, CharSequence message, boolean indeterminate) {
		return show(context, hideBar, title, message, indeterminate, false, null);
	}
	
	/**
	 * Builds, fills and shows the dialog in one call and returns it so the caller can hide or
	 * dismiss it.
	 */
	public static LoadingDialog show(Context context, boolean hideBar, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setTitle(title);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		
		ProgressBar pb = new ProgressBar(context);
		if (hideBar) {
			pb.setVisibility(View.INVISIBLE);
		}
		pb.setBackgroundResource(R.drawable.communication_loading);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		dialog.addContentView(pb, params);
		
		dialog.show();
		return dialog;
	}
}
