/*
 * Keeps the shared PaymentModel singleton alive across activity recreation. onSaveInstanceState
 * serializes the current instance into the bundle, and restoreInstances makes a saved one the
 * singleton again. Subclasses must call restoreInstances themselves with the bundle they receive.
 * A failure in either direction is logged and swallowed, so the current singleton stays in place.
 */
package com.cynorix.mobile.android.payment;

import android.os.Bundle;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import logging.Logger2;

public abstract class PurchaseSummaryBaseActivity extends SpiceActivity {

	/**
	 * Remove instances meant to hold context.
	 */
	@Override
    protected void cleanUpMemberLevelObjectsWithContext() {
		super.cleanUpMemberLevelObjectsWithContext();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			// Framework state is saved first, so it is kept even if serializing the model then
			// fails.
			super.onSaveInstanceState(outState);
			Logger2.logMessage(TAG, "saveInstances", 7);
			PaymentModel paymentModel = PaymentModel.getInstance();
			outState.putSerializable(PaymentModel.INSTANCE_STATE_NAME, paymentModel);
		} catch (Exception e) {
			ErrorLogger.logException(TAG, e);
		}
	}
	
	/**
	 * Restore instance values from the savedInstanceState Bundle.
	 */
	protected void restoreInstances(Bundle savedInstanceState) {
	    if (savedInstanceState != null) {
	        Logger2.logMessage(TAG, "restoreInstances", 7);
	        try {
	            PaymentModel paymentModel = (PaymentModel) savedInstanceState.getSerializable(PaymentModel.INSTANCE_STATE_NAME);
	            Logger2.logMessage(TAG, "paymentModel = " + paymentModel, 7);
	            // A missing key gives null, which leaves the current model untouched rather than
	            // replacing it with nothing.
	            if (paymentModel != null) {
	                Logger2.logMessage(TAG, "Setting payment model instance", 7);
	                PaymentModel.setInstance(paymentModel);
	            }
	        } catch (Exception e) {
	            ErrorLogger.logException(TAG, e);
	        }
	    } else {
	        Logger2.logMessage(TAG, "Not restoring instance state, savedInstanceState is null", 7);
	    }
	}
}
