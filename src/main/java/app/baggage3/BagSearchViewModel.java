/*
 * Two-way bound state for the bag search form. Setters store the raw input and notify bound ids,
 * while getters trim it and also upper-case the tracking number. The search type switches the
 * hint, the bag-tag notice and the input check. Bag-tag searches accept lengths of 8, 10 or 12,
 * and other searches need an accepted code at a fixed position. A failed check shows a
 * type-specific message through the inherited error banner.
 */
package app.baggage3;

import android.content.res.Resources;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.BagSearchType;
import com.cynorix.mobile.android.basemodule.uikit.util.StringResource;

import java.util.Arrays;
import java.util.Locale;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

public class BagSearchViewModel extends BagSearchBase {

    private String trackingNumber;
    private String lastName;
    private BagSearchType searchType;
    /**
     * Kept here because the superclass holds its resources in a private field.
     */
    private final Resources resources2;

    public BagSearchViewModel(Resources resources) {
        super(resources);
        this.resources2 = resources;
    }

    private boolean isCarrierCode(String code) {
        return code.equalsIgnoreCase("VS") || "EV".equalsIgnoreCase(code) || "OO".equalsIgnoreCase(code);
    }

    /**
     * Works on the normalized tracking number. An 8-character value must start with an accepted
     * code, and a 10-character value must carry it at indices 3 and 4, so "ABCEV12345" passes
     * through "EV". Any other length fails, and a null tracking number throws.
     */
    private boolean hasCarrierCodeFormat() {
        String number = getTrackingNumber();
        if (number.length() == 8) {
            return isCarrierCode(number.substring(0, 2));
        }
        if (number.length() == 10) {
            return isCarrierCode(number.substring(3, 5));
        }
        return false;
    }

    @Override
    public BagSearchType getSearchType() {
        return searchType;
    }

    @Override
    public String getLastName() {
        // Throws if no last name was ever set, which is why isSearchEnabled checks for null before
        // calling this.
        return lastName.trim();
    }

    @Bindable
    @Override
    public String getTrackingNumber() {
        return trackingNumber != null ? trackingNumber.trim().toUpperCase(Locale.US): null;
    }

    @Bindable
    public NoticeState getBagTagVisibility() {
        return new NoticeBuilder()
                .setVisible(searchType == BagSearchType.BAG_TAG)
                .getState();
    }

    @Bindable
    public StringResource getHint() {
        if (searchType == BagSearchType.BAG_TAG) {
            return new StringResource(StringResources.bagTagHint);
        }

        return new StringResource(StringResources.fileReferenceHint);
    }

    @Bindable
    public boolean isSearchEnabled() {
        // The null checks run first so the trimming getters only see set values. Input made only
        // of whitespace leaves search disabled.
        return lastName != null && trackingNumber != null && !getTrackingNumber().isEmpty() && !getLastName().isEmpty();
    }

    public boolean isInputValid() {
        if (searchType == BagSearchType.BAG_TAG) {
            return Arrays.asList(new Integer[] {8, 10, 12}).contains(getTrackingNumber().length());
        }
        return hasCarrierCodeFormat();
    }

    public void setSearchType(BagSearchType searchType) {
        this.searchType = searchType;
        notifyPropertyChanged(57);
        notifyPropertyChanged(607);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(606);
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
        notifyPropertyChanged(606);
    }

    public void showInputError() {
        int label = searchType == BagSearchType.BAG_TAG ? StringResources.invalidBagTagMessage : StringResources.invalidFileReferenceMessage;
        setError(resources2.getString(label), null);
    }

    public void updateTrackingInput(String input) {
        setTrackingNumber(input);
        notifyPropertyChanged(691);
    }
}
