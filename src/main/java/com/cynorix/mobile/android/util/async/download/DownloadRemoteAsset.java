/*
 * Downloads a file from a URL on a worker thread, stores it under the given name through
 * AssetReader, and reports the outcome on the UI thread. doInBackground yields true only when a
 * connection opened and saving finished without an I/O error. onPostExecute maps that result to
 * the callback's onSuccess or onFailure, both called with null, and marks the task manager idle.
 */
package com.cynorix.mobile.android.util.async.download;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.util.async.DeltaAsyncManager;
import com.cynorix.mobile.services.core.RequestCallback;

import logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class DownloadRemoteAsset extends AsyncTask<Void, Void, Boolean> {
	private static final String TAG = "DownloadRemoteAsset";
	private Activity activity;
	private RequestCallback downloadCompleteCallback;
	private String downloadURL;
	private String fileName;
	private boolean isUsesCaches;
	
	public DownloadRemoteAsset(Activity activity, String downloadURL, String fileName, boolean isUsesCaches, RequestCallback downloadCompleteCallback) {  
		this.activity = activity;
		this.downloadCompleteCallback = downloadCompleteCallback;
		this.isUsesCaches = isUsesCaches;
		this.downloadURL = downloadURL;
		this.fileName = fileName;
    }
	
	private String getDownloadURL(){
		return this.downloadURL;
	}
	
	private boolean isUsesCaches() {
		return isUsesCaches;
	}
	
	public void detach() {
		this.activity = null;
	}
	
    public String getFileName() {
		return fileName;
	}
    
	@Override
	protected Boolean doInBackground(Void... params) {
	   InputStream stream = null;
		try {		
			URLConnection urlConnection = AssetReader.openConnection(getDownloadURL(), isUsesCaches());
			// A null connection from AssetReader counts as a failed download without any exception
			// being thrown.
			if(urlConnection != null){
				stream = urlConnection.getInputStream();
				AssetReader.saveToFile(this.activity, stream, getFileName());
				return true;
			}
			 
			return false;
		 } catch (IOException ioe) {
			Logger2.log(TAG, ioe, Log.ERROR);			
		 } finally {
			 if (stream != null) {
				 try {
					 stream.close();
				 } catch (Exception e) {
					Logger2.log(TAG, e, Log.ERROR);
				 }
			 }
		 }
	 	 // This line is reached only after an IOException, so any I/O error becomes a false
	 	 // result.
	 	 return false;
	}
	
	@Override
	protected void onPostExecute(Boolean result){		
		if(result.booleanValue()){
			downloadCompleteCallback.onSuccess(null);
		}else{
			downloadCompleteCallback.onFailure(null);
		}
		DeltaAsyncManager.getInstance().setCurrentTaskType(DeltaAsyncManager.ASYNC_TASK_TYPE.asyncNonRunningTask);
	}
}
