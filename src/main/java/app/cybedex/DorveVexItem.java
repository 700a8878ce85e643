/*
 * Form step for one passenger where the passenger list comes from the response itself. Title, next
 * label and skip text are fixed string resources, the subtitle is empty and the skip button is
 * hidden, while opt-out visibility is decided per passenger.
 */
package app.cybedex;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import cybedex.CybeDexCallbacks;

public class DorveVexItem extends CybeDexItem {

    public DorveVexItem(DorveVexResponseModel responseModel,
                              int index,
                              CybeDexCallbacks listener) {
        super(responseModel.getPassengers(), index, listener, responseModel.getContents());
    }

    @Override
    public int getViewType() {
        // Visible only on the first step of a multi-passenger list: 2 passengers at index 0 give
        // VISIBLE, while a single passenger or any later index gives GONE.
        return passengers.size() > 1 && index == 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(StringResources.contact_tracing_title);
    }

    @Override
    public String getProgressText(Context context) {
        return context.getString(StringResources.passenger_progress_format, (index + 1), passengers.size());
    }

    @Override
    public String getNextButtonLabel(Context context) {
        return context.getString(StringResources.contact_tracing_next);
    }

    @Override
    public int getOptOutVisibility() {
        // Reads the current passenger's contact information, so opt-out can differ between
        // passengers of the same response.
        return passengers.get(index).getContactInformation().isOptOutAllowed() ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getSkipButtonText(Context context) {
        return context.getString(StringResources.contact_tracing_skip);
    }

    @Override
    public int getSkipVisibility() {
        return View.GONE;
    }
}
