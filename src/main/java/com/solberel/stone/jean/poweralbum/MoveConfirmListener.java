/*
 * Handles the move dialog's confirm button. It validates and collapses slashes in the typed folder
 * name and records it as the current path. It then gathers the selected photos in selection mode,
 * else the checked items, and drops non-external ones. Finally it starts a MovePhotosTask and
 * closes dialog 18. An invalid name or an existing file shows a toast and keeps the dialog open.
 */
package com.solberel.stone.jean.poweralbum;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.LinkedList;

class MoveConfirmListener implements View.OnClickListener {
	final MoveDialog owner;
	
	MoveConfirmListener(MoveDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public void onClick(View v) {
    	EditText editText = (EditText) owner.layout.findViewById(R.id.folder_name);
    	String name = editText.getText().toString();
    	
    	try {
    	    owner.validateName(name);
    	    name = owner.collapseSlashes(name);
    	    owner.activity.setCurrentPath(name);
    	    LinkedList items;
    	    
    	    if (MainActivity.inSelectionMode) {
    	    	items = owner.activity.getSelectedPhotos();
    	    } else {
    	    	items = owner.activity.getCheckedItems();
    	    }
    	    
    	    owner.activity.removeNonExternal(items, FileOperation.MOVE_TYPE);
    	    
			(new MovePhotosTask(owner.activity, items, name)).execute(new String[]{""});
			// The dialog closes right after the task starts; the move runs in the background.
			owner.activity.removeDialog(18);
    	} catch (InvalidNameException e) {
    		Toast.makeText(owner.activity, R.string.invalid, Toast.LENGTH_SHORT).show();	
    	} catch (FileOperationException e) {
    		Toast.makeText(owner.activity, R.string.file_exists, Toast.LENGTH_SHORT).show();	
    	}
	}
}
