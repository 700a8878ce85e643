/*
 * Advisory model for the Evus notice, shaped like EstaAdvisoryViewModel but with its own strings
 * and link. Its Parcel constructor is private, so instances come back from a parcel only through
 * CREATOR.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.util.ResourceHelper;

public class EvusAdvisoryViewModel extends UsEntryAdvisoryBaseViewModel implements Parcelable {

    /**
     * The base constructor resolves all three strings at once by calling the overrides below,
     * before this constructor's body runs.
     */
    public EvusAdvisoryViewModel(ResourceHelper resourceHelper) {
        super(resourceHelper);
    }

    private EvusAdvisoryViewModel(Parcel in) {
        super(in);
    }

    public static final Creator<EvusAdvisoryViewModel> CREATOR = new Creator<EvusAdvisoryViewModel>() {
        @Override
        public EvusAdvisoryViewModel createFromParcel(Parcel in) {
            return new EvusAdvisoryViewModel(in);
        }

        @Override
        public EvusAdvisoryViewModel[] newArray(int size) {
            return new EvusAdvisoryViewModel[size];
        }
    };

    @Override
    public int getFileNowLinkResId() {
        // The text of this resource must appear inside the alert instruction text; otherwise the
        // base class's clickable span start index comes out as -1.
        return ResourceIds3.evus_file_now_link;
    }

    @Override
    public String getUrl() {
        return "https://www.cbp.gov/travel/international-visitors/electronic-visa-update-system-evus/frequently-asked-questions";
    }

    @Override
    public int getAlertInstructResId() {
        return ResourceIds3.evus_alert_instruct;
    }

    @StringRes
    @Override
    public int getAlertInstructionResId() {
        return ResourceIds3.evus_alert_instruction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
