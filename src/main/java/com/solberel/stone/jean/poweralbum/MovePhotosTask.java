/*
 * Moves photos to targetPath off the UI thread. A loading dialog is shown first. transferPhotos
 * then runs with copy false, and the photos it reports as moved are deleted from their old places.
 * Back on the UI thread, a media scan starts over the transfer results.
 */
package com.solberel.stone.jean.poweralbum;

import android.os.AsyncTask;

import java.util.LinkedList;

class MovePhotosTask extends AsyncTask {
	private MainActivity activity;
	private LinkedList files;
	private String targetPath;
	/**
	 * Filled in the background and read in onMoveFinished, which runs after it.
	 */
	private AlbumResult[] results;
	
	MovePhotosTask(MainActivity activity, LinkedList files, String targetPath) {
		this.activity = activity;
		this.files = files;
		this.targetPath = targetPath;
	}
	
	protected Void moveFiles(String... strings) {
		boolean copy = false;
		LinkedList movedPhotos = new LinkedList();
		results = activity.transferPhotos(copy, files, movedPhotos, targetPath);
		// Only photos that transferPhotos added to movedPhotos are deleted.
		activity.deletePhotos(movedPhotos);
		return null;
	}
	
	protected void onMoveFinished(Void result) {
		super.onPostExecute(result);
		
		MainHandler handler = new MainHandler(activity);
		// The scan callback gets the results and a handler bound to the activity.
		MediaScanCallback callback = new MediaScanCallback(activity, results, handler);
		callback.startScan();
	}
	
    @Override
    protected Object doInBackground(Object... args) {
        return moveFiles((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        onMoveFinished((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The loading dialog is shown before the background work starts and kept in loadingDialog.
        activity.loadingDialog = LoadingDialog.show(activity, false, null, null);
    }
}
