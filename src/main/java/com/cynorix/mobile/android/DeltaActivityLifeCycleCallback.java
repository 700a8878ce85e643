/*
 * Tracks the foreground activity and runs a one-shot supported-version check when an activity
 * resumes. onActivityResumed stores a weak reference to the activity in the application and sends
 * a resume tracking event. When the check applies, checkForceAppUpdate fetches the supported
 * version and clears the application's check flag. If either observer path sees error code MOB998,
 * it hands a message to startForceUpgradeFlow, which opens ForceAppUpdatePageActivity from
 * whichever activity is current at that moment. Destroy passes the activity to
 * clearCurrentActivityRef, and pause sends a pause event.
 */
package com.cynorix.mobile.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.forceappupdate.ForceAppUpdatePageActivity;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionResponse;
import com.cynorix.mobile.services.manager.SupportedVersionManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import networkerror.NetworkErrorParser;
import preferences.SharedPreferenceStore;

import java.lang.ref.WeakReference;

public class DeltaActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks
{

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Locks on the same application instance as setCurrentActivity, so setting and clearing
		// the current activity never interleave.
		synchronized (DeltaApplication.getInstance()) {
			DeltaApplication.getInstance().clearCurrentActivityRef(activity);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		new TrackingConfig.Builder().build().trackPause();
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Recorded before the check, because an upgrade response later launches the force-update
		// page from this stored activity.
		setCurrentActivity(activity);
		// Safely apply the Force Update Check. Do the check only when no In-App Update happens.
		if (!DeltaApplication.environmentsManager.isFeatureEnabled("in_app_update") && !(activity instanceof ForceAppUpdatePageActivity) && DeltaApplication.makeForceUpdateCheck) {
			checkForceAppUpdate();
		}
		new TrackingConfig.Builder().build().trackResume();
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}


	private void setCurrentActivity(Activity currentActivity) {
		synchronized (DeltaApplication.getInstance()) {
			// A weak reference lets a destroyed activity be garbage collected even while the
			// application still holds this reference.
			WeakReference<Activity> currentActivityRef = new WeakReference<>(currentActivity);
			DeltaApplication.getInstance().setCurrentActivityRef(currentActivityRef);
		}
	}

	/**
	 * Check if force app update required
	 */
	private void checkForceAppUpdate() {
		Context context = DeltaApplication.getAppContext();
		SupportedVersionManager supportedVersionManager = SupportedVersionManager.create(context);
		supportedVersionManager.fetchSupportedVersion().subscribe(getSupportedVersionObserver(context));
		// Cleared right after subscribing, so further resumes skip the check until the flag is set
		// to true again.
		DeltaApplication.makeForceUpdateCheck = false;
		SharedPreferenceStore preferenceStore = SharedPreferenceStore.getInstance(context);
		// Stores the time of this check, as returned by DateUtil.currentTimeMillis.
		preferenceStore.putLong("KEY_LAST_SUPPORTED_VERSION_TIME_STAMP", DateUtil.currentTimeMillis());
	}

	private Observer<SupportedVersionResponse> getSupportedVersionObserver(final Context context) {
		return new Observer<SupportedVersionResponse>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(SupportedVersionResponse response) {
				// The useful result sits in a nested response object; when that is null, nothing
				// happens.
				SupportedVersionResponse supportedVersionResponse = response.getSupportedVersionResponseObject();
				if (supportedVersionResponse == null)
					return;
				if ("MOB998".equals(supportedVersionResponse.getErrorCode())) {
					// Falls back to the default version message when the response carries none.
					String errorMessage = supportedVersionResponse.getErrorMessage() != null ? supportedVersionResponse.getErrorMessage() : DeltaApplication.getInstance().getResources().getString(R.string.default_version_error_message);
					startForceUpgradeFlow(errorMessage);
				}
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onError(Throwable throwable) {
				Optional<NetworkError> networkError = NetworkErrorParser.resolve(throwable);
				// Errors the parser cannot resolve to a NetworkError are ignored, so no upgrade
				// prompt appears.
				if (networkError.isPresent()) {
					BaseResponse baseResponse = ErrorResponse.createErrorResponse(networkError.get(), context.getResources());
					if ("MOB998".equals(baseResponse.getErrorCode())) {
						// Emptiness is tested on the raw network message, but a non-empty case
						// passes the message from the built error response.
						String errorMessage = TextUtils.isEmpty(networkError.get().getErrorMessage(null)) ?
								DeltaApplication.getInstance().getResources().getString(R.string.default_version_error_message) : baseResponse.getErrorMessage();
						startForceUpgradeFlow(errorMessage);
					}
				}
			}
		};
	}

	private void startForceUpgradeFlow(String errorMessage) {
		Intent forceUpdateActivity = new Intent(DeltaApplication.getInstance(), ForceAppUpdatePageActivity.class);
		// With CLEAR_TOP and SINGLE_TOP, a force-update page already in the task has the
		// activities above it cleared and receives this intent, instead of a second copy starting.
		forceUpdateActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		forceUpdateActivity.putExtra(ForceAppUpdatePageActivity.ERROR_MESSAGE_EXTRA, errorMessage);

		// Started from the current activity rather than the application context; with no current
		// activity, nothing is launched.
		Optional<Activity> currentActivity = DeltaApplication.getInstance().getCurrentActivity();
		if (currentActivity.isPresent()) {
			currentActivity.get().startActivity(forceUpdateActivity);
		}
	}
}
