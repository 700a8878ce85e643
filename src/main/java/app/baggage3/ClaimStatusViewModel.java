/*
 * Presents a claim status response as bindable texts and visibilities. The container shows once a
 * response is set, and each of the primary message, secondary message and description shows only
 * when it is non-empty. setClaimStatus stores the response and calls notifyChange, so all bound
 * properties are read again together. The two messages are built as HTML from string resources
 * that receive the theme's primary color and the message text.
 */
package app.baggage3;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.baggage.apiclient.ClaimStatusResponse;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

public class ClaimStatusViewModel extends BaseObservable {

    private final Context context;
    private ClaimStatusResponse claimStatus;

    public ClaimStatusViewModel(Context context) {
        this.context = context;
    }

    @Bindable
    public int getContainerVisibility() {
        // Before any status is set, or after null is set, the whole container is gone.
        return claimStatus != null ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public Spanned getPrimaryMessage() {
        // Resolves the theme's primary color resource and passes the resulting color int into the
        // format string along with the message.
        int primaryColor = DeltaApplication.getAppThemeManager().getColorResources().getPrimaryColor();
        // With no status or an empty message, an empty spanned string is returned, matching the
        // GONE visibility below.
        return claimStatus != null && !StringUtils2.isNullOrEmpty(claimStatus.getPrimaryMessage()) ?
                Html.fromHtml(context.getString(ResourceIds3.primary_claim_status_message, ContextCompat.getColor(context, primaryColor), claimStatus.getPrimaryMessage())) :
                new SpannedString("");
    }

    @Bindable
    public int getPrimaryMessageVisibility() {
        return claimStatus != null && !StringUtils2.isNullOrEmpty(claimStatus.getPrimaryMessage()) ?
                View.VISIBLE : View.GONE;
    }

    @Bindable
    public Spanned getSecondaryMessage() {
        // The secondary message is also tinted with the primary color.
        int primaryColor = DeltaApplication.getAppThemeManager().getColorResources().getPrimaryColor();
        return claimStatus != null && !StringUtils2.isNullOrEmpty(claimStatus.getSecondaryMessage()) ?
                Html.fromHtml(context.getString(ResourceIds3.secondary_claim_status_message, ContextCompat.getColor(context, primaryColor), claimStatus.getSecondaryMessage())) :
                new SpannedString("");
    }

    @Bindable
    public int getSecondaryMessageVisibility() {
        return claimStatus != null && !StringUtils2.isNullOrEmpty(claimStatus.getSecondaryMessage()) ?
                View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getDescription() {
        // Returns an empty string rather than null when there is no description.
        return claimStatus != null && !StringUtils2.isNullOrEmpty(claimStatus.getDescription()) ?
                claimStatus.getDescription() : "";
    }

    @Bindable
    public int getDescriptionVisibility() {
        return claimStatus != null && !StringUtils2.isNullOrEmpty(claimStatus.getDescription()) ?
                View.VISIBLE : View.GONE;
    }

    public void setClaimStatus(ClaimStatusResponse claimStatus) {
        this.claimStatus = claimStatus;
        // notifyChange refreshes every bindable property at once, since all of them depend on the
        // response.
        notifyChange();
    }
}
