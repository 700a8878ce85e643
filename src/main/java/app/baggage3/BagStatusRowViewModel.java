/*
 * Presentation model for one row of a bag's status history. The detail text comes from the
 * extended flight info when present, otherwise from the status details, with link tags stripped. A
 * mishandled-file status instead uses a resource message built from the display note. getLinkStart
 * and getLinkEnd give the span to render as a link, taken from the tagged text, the delivery link
 * or the mishandled reference. The first row gets bold text and its own style, and the last row
 * hides its divider.
 */
package app.baggage3;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.BagStatus;
import com.cynorix.mobile.android.baggage.model.ExtendedFlightInfo;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

public class BagStatusRowViewModel {


    private final CardResource normalStyle = new CardResource(ResourceIds4.normalStyle);
    private final CardResource alertStyle = new CardResource(ResourceIds4.alertStyle);
    private final CardResource successStyle = new CardResource(ResourceIds4.successStyle);
    private final BagStatus status;
    private final int index;
    private final int count;
    private final boolean highlighted;
    private final String details;
    private final Calendar statusDate;
    private final Resources resources;
    private final String primaryText;
    private final String fallbackText;

    public BagStatusRowViewModel(BagStatus status, int index, int count, boolean highlighted,
                                 Resources resources, String displayNote, String details) {
        this.status = status;
        this.index = index;
        this.count = count;
        this.highlighted = highlighted;
        // Read from the status itself, while the constructor's details argument is stored as
        // fallbackText.
        this.details = status.getStatusDetails();
        statusDate = status.getStatusDate();
        this.resources = resources;
        this.primaryText = displayNote;
        this.fallbackText = details;
    }

    public BagStatus getStatus2() {
        return status;
    }

    /**
     * Checks the same cases in the same order as getLinkStart. A tagged link ends after its text,
     * and a delivery link covers the whole detail text. A mishandled message ends one character
     * before "created": for "Ref #AB12 created" the start is 4 and the end is 9, covering "#AB12".
     */
    public int getLinkEnd() {
        String detailText = getDetailText();
        String linkedText = findLinkText();

        if (!StringUtils2.isEmpty(linkedText)) {
            return getLinkStart() + linkedText.length();
        }

        if (isDeliveryLinkShown()) {
            return detailText.length();
        }

        if (isMishandled()) {
            int numberIndex = detailText.indexOf("created");
            return numberIndex - 1;
        }

        return 0;
    }

    public int getLinkStart() {
        String detailText = getDetailText();
        String linkedText = findLinkText();

        if (!StringUtils2.isEmpty(linkedText)) {
            return detailText.indexOf(linkedText);
        }

        return isMishandled() ? detailText.indexOf('#') : 0;
    }

    public CardResource getStyle() {
        // The first row gets the success style when highlighted and the normal style otherwise.
        // Every later row gets the alert style.
        if (highlighted & isFirstItem()) {
            return successStyle;
        }

        return isFirstItem() ? normalStyle : alertStyle;
    }

    public String getFormattedDate(Context context) {
        return DateFormatter.formatDatePatternForContext(statusDate.getTime(), "MMM dd, yyyy h:mm a", context);
    }

    public String getDisplayText() {
        String body = getDetailText();
        return isFirstItem() ? String.format("<strong>%s</strong>", body) : body;
    }

    public ExtendedFlightInfo getExtendedInfo() {
        return status.getExtendedFlightInfo();
    }

    public NoticeState getVisibility() {
        return new NoticeBuilder().setVisible(index != count - 1).getState();
    }

    public boolean isMishandled() {
        // True only when the trimmed status equals the mishandled text, ignoring case, and a
        // display note exists.
        return "Mishandled File Created".equalsIgnoreCase(getStatus2().getStatus().trim())
                && !StringUtils2.isEmpty(getDisplayNote());
    }

    public boolean isDeliveryLinkShown() {
        // Shown only when there is no extended flight info and the status asks for a delivery link
        // that is non-empty.
        return getExtendedInfo() == null && status.shouldShowDeliveryLink()
                && !StringUtils2.isEmpty(status.getDeliveryLink());
    }

    /**
     * Prefers the display note passed to the constructor, then the stored fallback text, and falls
     * back to an empty string.
     */
    private String getDisplayNote() {
        if (!StringUtils2.isEmpty(getPrimaryText())) {
            return getPrimaryText();
        }
        if (!StringUtils2.isEmpty(getFallbackText())) {
            return getFallbackText();
        }

        return "";
    }

    private String getFallbackText() {
        return fallbackText;
    }

    private String getDetailText() {
        String text = StringUtils.defaultString(getBaseDetails());
        if (isMishandled()) {
            if (StringUtils2.isEmpty(getDisplayNote())) {
                return resources.getString(StringResources.mishandledFileCreated);
            }
            // The detail text becomes the resource message filled with the note. Link-tag
            // stripping and whitespace collapsing below still apply to it.
            text = resources.getString(StringResources.mishandledFileReference, getDisplayNote());
        }

        return text.replaceAll("<link>|</link>", "")
                   .replaceAll("\\s\\s+", " ");
    }

    private String getBaseDetails() {
        ExtendedFlightInfo flightInfo = getExtendedInfo();

        return flightInfo != null ? flightInfo.getAdditionalDetail() : details;
    }

    private String getPrimaryText() {
        return primaryText;
    }

    private boolean isFirstItem() {
        return index == 0;
    }

    @Nullable
    private String findLinkText() {
        return StringUtils.substringBetween(getBaseDetails(), "<link>", "</link>");
    }
}
