/*
 * Runs one profile change as a ServiceRunnable: runPrivate turns the method code into a request
 * payload through RequestFactory, and sendRequest posts that payload to /manageProfile and parses
 * the reply. Progress, errors and the parsed ManageProfileResponse all go back to the
 * SSRResponseCallback that the constructor sets as requester. The payload is kept in a field, so
 * runPrivate must fill it before sendRequest reads it.
 */
package com.cynorix.mobile.android.profile.apiclient;

import android.util.Log;

import component.AppComponentProvider;

import com.cynorix.mobile.android.profile.ProfileDTO;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.RequestFactory;
import com.cynorix.mobile.services.bean.profile.ManageProfileResponse;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;
import com.cynorix.mobile.services.util.ServiceRequestClient;

import logging.Logger2;

import java.io.IOException;

public class ManageProfileTask extends ServiceRunnable {
	private ProfileDTO profile;

	private static final String TAG = "n";
	private String requestPayload;

	public ManageProfileTask(int method, ProfileDTO profile, SSRResponseCallback callback) {
		setMethod(method);
		setRequester(callback);
		setProfile(profile);
	}

	public ProfileDTO getProfile() {
		return profile;
	}

	/**
	 * Calls onProgress first. On every path it then ends the task through AppComponentProvider
	 * before passing the result to onJSONComplete. After an IOException or InterruptedException
	 * the requester gets onError and then onJSONComplete(null).
	 */
	private void sendRequest() {
		getRequester().onProgress();

		String text = null;
		try {
			text = ServiceRequestClient.fetchUrl(getInterfaceUri(), requestPayload, "", getConnectionTimeout(), getSocketTimeout());
			// The 150 ms pause runs only after a successful fetch; if the fetch throws, the pause
			// is skipped.
			Thread.sleep(150);
		} catch (IOException e) {
			Logger2.log(TAG, e, Log.ERROR);
			getRequester().onError("IOException");
		} catch (InterruptedException e) {
			Logger2.log(TAG, e, Log.ERROR);
			getRequester().onError("InterruptedException");
		}

		AppComponentProvider.getInstance().finish(this);
		ManageProfileResponse response = null;
		if (text != null) {
			// The cast throws ClassCastException if the factory returns any other response type.
			response = (ManageProfileResponse) JSONResponseFactory.parseProfileResponse(text);
		}

		getRequester().onJSONComplete(response);

	}

	public void setProfile(ProfileDTO profile) {
		this.profile = profile;
	}

	@Override
	public void runPrivate() {
		// Each listed code sets the same URI and passes its own code to RequestFactory. Any other
		// code sends nothing and calls no requester method.
		switch (getMethod()) {
		case 505:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(505, getProfile());
			sendRequest();
			break;
		case 506:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(506, getProfile());
			sendRequest();
			break;
		case 1804:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(1804, getProfile());
			sendRequest();
			break;
		case 1806:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(1806, getProfile());
			sendRequest();
			break;
		case 1807:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(1807, getProfile());
			sendRequest();
			break;
		case 1808:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(1808, getProfile());
			sendRequest();
			break;
		case 1809:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(1809, getProfile());
			sendRequest();
			break;
		case 1810:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(1810, getProfile());
			sendRequest();
			break;
		case 1811:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(1811, getProfile());
			sendRequest();
			break;
		case 1812:
			setInterfaceUri("/manageProfile");
			requestPayload = RequestFactory.createProfileRequest(1812, getProfile());
			sendRequest();
			break;
		}
	}
}
