/*
 * Runs the airport map lookup off the UI thread for a CityGoogleMapTransit screen and shows a
 * progress dialog meanwhile. AsyncTask calls onPreExecute on the UI thread to show the dialog,
 * doInBackground on a worker thread to fetch location info, and onPostExecute on the UI thread to
 * dismiss the dialog, draw the map and mark the task manager idle. detach clears the screen
 * reference, after which the background and post steps skip the screen.
 */
package com.cynorix.mobile.android.util.async.citydetail;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.citydetail.CityGoogleMapTransit;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.async.DeltaAsyncManager;

import logging.Logger2;

import java.io.IOException;

public class CallAirportMapLookupTask extends AsyncTask<Void, Void, Void> {
	private static final String TAG = "CallAirportMapLookupTask";
	private ProgressDialog dialog;
	private CityGoogleMapTransit cityGoogleMapTransit;
	public CallAirportMapLookupTask(CityGoogleMapTransit cityGoogleMapTransit){
		attach(cityGoogleMapTransit);
		// The dialog is bound to the screen given at construction, and a later attach does not
		// replace it.
		this.dialog = new ProgressDialog(cityGoogleMapTransit);
	}
	
	private CityGoogleMapTransit getCityGoogleMapTransit(){
		return cityGoogleMapTransit;
	}
	
	private void setCityGoogleMapTransit(CityGoogleMapTransit cityGoogleMapTransit){
		this.cityGoogleMapTransit = cityGoogleMapTransit;
	}
	
	public void attach(CityGoogleMapTransit cityGoogleMapTransit) {
		this.setCityGoogleMapTransit(cityGoogleMapTransit);
	}
	
	public void detach() {		
		if (getCityGoogleMapTransit() != null) {
			this.setCityGoogleMapTransit(null);
		}
	}
	
	 @Override
	 protected void onPreExecute() {
		 showLoadingMessage();
	 }
	 
	 public void showLoadingMessage() {
		 dialog.setMessage(getCityGoogleMapTransit().getString(StringResources.airport_map_loading_message));
		 dialog.show();
	 }

	@Override
	protected Void doInBackground(Void... params) {				
		try {
			CityGoogleMapTransit transit = getCityGoogleMapTransit();
			if (transit != null) {
				transit.getLocationInfo();
			}
		} catch (IOException e) {
			Logger2.log(TAG, e, Log.ERROR);
			CityGoogleMapTransit transit = getCityGoogleMapTransit();
			if (transit != null) {
				transit.setHasIoException(true);
			}
		}

		return null;
	}
	
    @Override
    protected void onPostExecute(Void result) {
    	DialogHelper.dismissDialog(dialog);
    	CityGoogleMapTransit transit = getCityGoogleMapTransit();
    	if (transit != null) {
    		transit.displayMap();
    	}
        // The reset runs even when the screen has been detached.
        DeltaAsyncManager.getInstance().setCurrentTaskType(DeltaAsyncManager.ASYNC_TASK_TYPE.asyncNonRunningTask);
    }
}
