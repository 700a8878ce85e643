/*
 * Supplies the text and control visibility for one passenger's step of a content-driven form.
 * Title, subtitle and button labels come from the response's content, progress counts the position
 * in the passenger list, and the opt-out control follows the response's single flag for all
 * passengers. The skip button is always shown.
 */
package app.cybedex;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel;
import cybedex.CybeDexCallbacks;

import java.util.List;

public class AttestationItem extends CybeDexItem {

    private final List<CybeDexPassengerModel> passengers;
    private final boolean optOutAllowed;

    public AttestationItem(AttestationResponseModel responseModel,
                           int index,
                           List<CybeDexPassengerModel> passengers,
                           CybeDexCallbacks listener) {
        super(passengers, index, listener, responseModel.getContents());
        this.passengers = passengers;
        this.optOutAllowed = responseModel.isOptOutAllowed();
    }

    @Override
    public int getViewType() {
        return View.GONE;
    }

    @Override
    public String getSubtitle() {
        return content.getSubTitle();
    }

    @Override
    public String getTitle(Context context) {
        return content.getTitle();
    }

    @Override
    public String getProgressText(Context context) {
        // index is zero-based, so index 0 of 3 passengers formats as position 1 of 3.
        return context.getString(StringResources.passenger_progress_format, (index + 1), passengers.size());
    }

    @Override
    public String getNextButtonLabel(Context context) {
        // With 3 passengers, indexes 0 and 1 show the next label and index 2, the last, shows the
        // complete label.
        return index < passengers.size() - 1 ?
                content.getCallsToAction().getNextButton() :
                content.getCallsToAction().getCompleteButton();
    }

    @Override
    public int getOptOutVisibility() {
        return optOutAllowed ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getSkipButtonText(Context context) {
        return content.getCallsToAction().getSkipButton();
    }

    @Override
    public int getSkipVisibility() {
        return View.VISIBLE;
    }
}
