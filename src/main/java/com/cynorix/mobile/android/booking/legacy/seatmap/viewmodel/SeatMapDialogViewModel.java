package com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel;

import androidx.annotation.DrawableRes;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.google.gson.annotations.Expose;

/**
 * The complimentary preferred seat dialog (also for an exit row seat), read from the seat map's
 * dialog JSON: title and body, the exit row description, the disclaimer or else the
 * non-refundable footer, and an optional picture of the seat. Parts that are absent are hidden.
 */
public class SeatMapDialogViewModel {

    @Expose
    private String complimentaryPreferredSeatTitle;
    @Expose
    private String complimentaryPreferredSeatBody;
    @Expose
    private String exitRowDescription;
    @Expose
    private String disclaimerText;
    @Expose
    private String nonRefundableFooterText;
    @Expose
    private String imageUrl;

    public String getComplimentaryPreferredSeatTitle() {
        return complimentaryPreferredSeatTitle;
    }

    public boolean isComplimentaryPreferredSeatBodyPresent() {
        return !StringUtils2.isEmpty(complimentaryPreferredSeatBody);
    }

    public String getComplimentaryPreferredSeatBody() {
        return complimentaryPreferredSeatBody;
    }

    public boolean isExitRowDescriptionPresent() {
        return !StringUtils2.isEmpty(exitRowDescription);
    }

    public String getExitRowDescription() {
        return exitRowDescription;
    }

    public boolean isDisclaimerTextPresent() {
        return !StringUtils2.isEmpty(disclaimerText);
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public boolean isNonRefundableFooterTextPresent() {
        return !StringUtils2.isEmpty(nonRefundableFooterText);
    }

    public String getNonRefundableFooterText() {
        return nonRefundableFooterText;
    }

    public boolean shouldShowImage() {
        return !StringUtils2.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Shown while the picture loads, or when it cannot be loaded. */
    @DrawableRes
    public int getDefaultImage() {
        return R.drawable.preferred_seat_icon;
    }
}
