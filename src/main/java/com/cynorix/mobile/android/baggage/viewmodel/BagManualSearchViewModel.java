/*
 * Holds what the user types into a manual bag search (a tracking id and a last name) plus whether
 * the id is a bag tag or a file reference. Setters store the raw text and notify data binding,
 * while getters hand out trimmed values, the id also upper-cased. The search type drives the hint,
 * the barcode icon visibility, the error message and which rule isTrackingIdValid applies.
 * Validation reads getTrackingId, so a tracking id must be set before it is called.
 */
package com.cynorix.mobile.android.baggage.viewmodel;

import android.content.res.Resources;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.baggage.model.BagSearchType;
import com.cynorix.mobile.android.basemodule.uikit.util.StringResource;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;
import com.cynorix.mobile.android.util.AirlineCodeUtil;

import java.util.Arrays;
import java.util.Locale;

public class BagManualSearchViewModel extends BagSearchViewModel {
    private String trackingId;
    private String lastName;
    private BagSearchType selectedBagSearchType;
    private final Resources resources;

    public BagManualSearchViewModel(Resources resources) {
        super(resources);
        this.resources = resources;
    }

    @Bindable
    public boolean isSearchEnabled() {
        // Both raw fields are null-checked first because getLastName trims without a null check of
        // its own; whitespace-only input counts as empty.
        return lastName != null && this.trackingId != null && !getTrackingId().isEmpty() && !getLastName().isEmpty();
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
        notifyPropertyChanged(606);
    }

    /**
     * Stores the id exactly like setTrackingId, then fires one extra property notification on top
     * of the shared one.
     */
    public void updateTrackingId(String trackingId) {
        setTrackingId(trackingId);
        notifyPropertyChanged(694);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(606);
    }

    @Override
    public String getLastName() {
        return lastName.trim();
    }

    @Override
    @Bindable
    public String getTrackingId() {
        // Example: " ab1234 " becomes "AB1234"; Locale.US keeps the upper-casing independent of
        // the device language.
        return trackingId != null? trackingId.trim().toUpperCase(Locale.US):null;
    }

    public void setSelectedSearchType(BagSearchType selectedBagSearchType) {
        this.selectedBagSearchType = selectedBagSearchType;
        notifyPropertyChanged(61);
        notifyPropertyChanged(607);
    }

    @Override
    public BagSearchType getSelectedBagSearchType() {
        return selectedBagSearchType;
    }

    @Bindable
    public StringResource getSearchHint() {
        return selectedBagSearchType == BagSearchType.BAG_TAG ? new StringResource(R.string.bag_tag_label) : new StringResource(R.string.bag_ref_hint);
    }

    @Bindable
    public ViewState getBarcodeImageViewState() {
        return new ViewStateBuilder().visible(selectedBagSearchType == BagSearchType.BAG_TAG).build();
    }

    public void showError() {
        int trackingIdError = selectedBagSearchType == BagSearchType.BAG_TAG ? R.string.bag_tracking_bagtag_field_error : R.string.bag_tracking_fileref_field_error;
        showError(resources.getString(trackingIdError), null);
    }

    public boolean isTrackingIdValid() {
        if (selectedBagSearchType == BagSearchType.BAG_TAG) {
            // Bag tags pass on length alone: 8, 10 or 12 characters after trimming.
            return Arrays.asList(8, 10, 12).contains(getTrackingId().length());
        }

        return isFileRefNumberValid();
    }

    private boolean isFileRefNumberValid() {
        String fileRefNumber = getTrackingId();
        // The position of the airline code depends on the length of the reference
        if (fileRefNumber.length() == 8) {
            return isAirlineCodeValid(fileRefNumber.substring(0, 2));
        }

        // Example: for the 10-character reference "ABCDE12345", substring(3, 5) yields "DE"; any
        // length other than 8 or 10 is rejected below.
        if (fileRefNumber.length() == 10) {
            return isAirlineCodeValid(fileRefNumber.substring(3, 5));
        }

        return false;
    }

    private boolean isAirlineCodeValid(String fileRefPrefix) {
        // Matches case-insensitively against the code from AirlineCodeUtil or either of the two
        // fixed prefixes EV and OO.
        return fileRefPrefix.equalsIgnoreCase(AirlineCodeUtil.getAirlineCode()) ||
                "EV".equalsIgnoreCase(fileRefPrefix) ||
                "OO".equalsIgnoreCase(fileRefPrefix);
    }
}
