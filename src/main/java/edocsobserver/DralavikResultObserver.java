package edocsobserver;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;

/**
 * Receives the terms and conditions fetched for one e-doc. Before subscribing, the search presenter
 * stores which e-doc they belong to and which screen should open with them (the terms, or the
 * e-doc's details for a trip); subclasses open that screen once the terms arrive.
 */
public abstract class DralavikResultObserver extends ResponseObserver<EdocTermsAndConditions> {

    @Nullable
    protected DralavikResponseModel pendingEdoc;
    protected boolean showTerms;
    @Nullable
    protected String tripId;

    /**
     * The e-doc whose terms are being fetched, whether the terms screen (true) or the details
     * screen (false) opens with them, and the trip id the details screen is given.
     */
    public void setPendingEdoc(DralavikResponseModel edoc, boolean showTerms, @Nullable String tripId) {
        this.pendingEdoc = edoc;
        this.showTerms = showTerms;
        this.tripId = tripId;
    }
}
