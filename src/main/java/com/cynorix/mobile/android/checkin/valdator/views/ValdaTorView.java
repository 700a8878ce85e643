/*
 * Declares the screen operations that the ValdaTor step needs. They start the attestation and
 * DorveVex lookups, show and dismiss the MilaNix, hazmat, passport info, attestation and DorveVex
 * screens and a no-EBP dialog, and control a loading indicator. Every method returns void, so
 * results come back through later calls on this interface rather than as return values.
 */
package com.cynorix.mobile.android.checkin.valdator.views;

import com.cynorix.mobile.android.checkin.valdator.models.ValdaTorArg;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.mirivik.models.InternationalCheckinRequestParams;

public interface ValdaTorView {
	void getAttestationInfo(ValdaTorArg valdaTorArg,
			InternationalCheckinRequestParams internationalCheckinRequestParams);

	void getDorveVexInfoOrContinueWithHazmat(
			ValdaTorArg valdaTorArg,
			InternationalCheckinRequestParams internationalCheckinRequestParams);

	void showMilaNix(InternationalCheckinRequestParams internationalCheckinRequestParams, boolean visibility);

	void dismissMilaNix();

	void showHazmat(ValdaTorArg valdaTorArg, final InternationalCheckinRequestParams internationalCheckinRequestParams);

	void showPassportInfo(InternationalCheckinRequestParams internationalCheckinRequestParams);

	void dismissPassportInfo();

	void showAttestation(AttestationResponseModel attestationResponseModel,
			ValdaTorArg valdaTorArg,
			InternationalCheckinRequestParams internationalCheckinRequestParams);

	void showNoEbpDialog();

	void showDorveVex(DorveVexResponseModel dorveVexResponseModel);

	/**
	 * Two loader overloads: one takes an int string id, the other the message text itself.
	 */
	void showLoader(int stringID);

	void showLoader(String message);

	void hideLoader();

	void dismiss();

	void dismissHazmat();

	void dismissCurrentView();
}
