/*
 * Declares what a check-in screen must support: updating by position and status, ending the
 * international flow with or without completed documents, showing a passport form, receiving
 * responses or errors, and hiding progress.
 */
package app.checkin.flow3;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;

public interface CheckInView {

    void updateView(int position, int currentStatus);

    void terminateIntlFlowWithOutCompletedDocs();

    void terminateIntlFlowWithCompletedDocs();

    void setSelectedInternationalPassenger();

    void handleCheckInErrors();

    void showPassportForm();

    void setResponse(BaseResponse response);

    void setCheckInError(ErrorResponse response);

    void removeCustomProgress();
}
