/*
 * Base for the UsEntry advisory models. It holds three display strings, either resolved once from
 * the subclass's resource ids or restored from a parcel, and locates the link text inside the
 * instruction text for a clickable span.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.util.ResourceHelper;

public abstract class UsEntryAdvisoryBaseViewModel implements Parcelable {

    private final String alertInstructionText;
    private final String clickableSpanText;
    private final String alertInstructText;

    /**
     * Reads the strings in the same order writeToParcel writes them: instruction, link, then
     * instruct. Changing one order without the other swaps the texts.
     */
    public UsEntryAdvisoryBaseViewModel(Parcel in) {
        alertInstructionText = in.readString();
        clickableSpanText = in.readString();
        alertInstructText = in.readString();
    }

    public UsEntryAdvisoryBaseViewModel(ResourceHelper resourceProvider) {
        // Calls overridable methods from the constructor, so subclass overrides run before any
        // subclass field is initialised.
        alertInstructionText = resourceProvider.getString(getAlertInstructionResId());
        clickableSpanText = resourceProvider.getString(getFileNowLinkResId());
        alertInstructText = resourceProvider.getString(getAlertInstructResId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlertInstructText() {
        return alertInstructText;
    }

    public String getAlertInstructionText() {
        return alertInstructionText;
    }

    /**
     * For example, the instruction "Tap File now to apply" with the link "File now" gives start 4
     * and end 12. If the link text is absent, start is -1 and end is the link length minus 1.
     */
    public int getClickableSpanEndIndex() {
        return getClickableSpanStartIndex() + clickableSpanText.length();
    }

    public int getClickableSpanStartIndex() {
        return alertInstructionText.indexOf(clickableSpanText);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alertInstructionText);
        dest.writeString(clickableSpanText);
        dest.writeString(alertInstructText);
    }

    protected abstract @StringRes int getFileNowLinkResId();

    public abstract String getUrl();

    protected abstract @StringRes int getAlertInstructResId();

    protected abstract @StringRes int getAlertInstructionResId();
}
