/*
 * Presents one BoardingPass on a pass screen: bindable getters turn its fields into text, View
 * visibility constants and TSA badge drawables, and substitute "--" for missing text. Drawables
 * and the combined seat and cabin string come from the supplied Resources. The "numbered_boarding"
 * flag is checked on each seat call and chooses between the seat alone and the formatted pair.
 * toMiriVikBoardingPass copies the pass into a MiriVikBoardingPass, and equality and hash code
 * depend only on the pass, not on the resources or flags.
 */
package app.boardingpass3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.mirivik.DrawableResources;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import toggles.FeatureFlagChecker;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Boarding pass view model.
 */
public class BoardingPassViewModel2 extends BaseObservable {

    private final BoardingPass boardingPass;
    private final Resources resources;
    private final FeatureFlagChecker featureFlags;

    public BoardingPassViewModel2(BoardingPass boardingPass,
                                 Resources resources,
                                 FeatureFlagChecker featureFlags) {
        this.boardingPass = boardingPass;
        this.resources = resources;
        this.featureFlags = featureFlags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BoardingPassViewModel2 that = (BoardingPassViewModel2) o;
        return Objects.equals(boardingPass, that.boardingPass);
    }

    public MiriVikBoardingPass toMiriVikBoardingPass() {
        // Copies fields one to one through the builder. Passenger names, departure date and time,
        // and carrier code are not carried over, and the flight number goes across without its
        // carrier prefix. A field added to BoardingPass needs its own builder call here to reach
        // the copy.
        return new MiriVikBoardingPass.Builder()
            .customerId(boardingPass.getCustomerId())
            .origin(boardingPass.getOrigin())
            .confirmationNumber(boardingPass.getConfirmationNumber())
            .destination(boardingPass.getDestination())
            .boardingTime(boardingPass.getBoardingTime())
            .boardingPassImageUniqueId(boardingPass.getBoardingPassImageUniqueId())
            .intlRemark(boardingPass.getIntlRemark())
            .tsaPrecheck(boardingPass.getTSAPrecheck())
            .zone(boardingPass.getZone())
            .barCode(boardingPass.getBarCode())
            .flightNumber(boardingPass.getFlightNumber())
            .seatNumber(boardingPass.getSeatNumber())
            .skyPriority(boardingPass.getSkyPriority())
            .startColor(boardingPass.getStartColor())
            .endColor(boardingPass.getEndColor())
            .angle(boardingPass.getAngle())
            .precheckCode(boardingPass.getPrecheckCode())
            .displayTsaBiometricsBadge(boardingPass.shouldDisplayTsaBiometricsBadge())
            .flyReadyBadge(boardingPass.getFlyReadyBadge())
            .flyReadyBadgeBackgroundColor(boardingPass.getFlyReadyBadgeBackgroundColor())
            .cabinName(boardingPass.getCabinName())
            .build();
    }

    @Bindable
    public String getBoardingTimeText() {
        String boardingTime = boardingPass.getBoardingTime();
        // Empty input and a time that DateFormatter cannot parse with the 12-hour "hh:mm" pattern
        // both fall through to "--". A parsed time is reformatted with the default format.
        if (!StringUtils2.isEmpty(boardingTime)) {
            Date boardingDate = DateFormatter.parseDateWithPattern(boardingTime, "hh:mm");
            if (boardingDate != null) {
                return DateFormatter.formatDateDefault(boardingDate);
            }
        }

        return "--";
    }

    @Bindable
    public String getDepartureDate() {
        if (boardingPass.getDepartureDateTime() == null) {
            // Same conversion as the list row, but a missing value shows "--" here instead of an
            // empty string.
            return "--";
        }
        return DateFormatter.reformatDate(boardingPass.getDepartureDateTime(), "yyyy-MM-dd'T'HH:mm:ss",
                "MMM dd, yyyy");
    }

    @Bindable
    public String getDestination() {
        return boardingPass.getDestination();
    }

    @Bindable
    public String getFlightNumber() {
        if (boardingPass.getCarrierCode() == null || boardingPass.getFlightNumber() == null) {
            return "--";
        }
        // Joined with no separator, so "XY" and "123" give "XY123".
        return boardingPass.getCarrierCode() + boardingPass.getFlightNumber();
    }

    @Bindable
    public String getOrigin() {
        return boardingPass.getOrigin();
    }

    @Bindable
    public String getIntlRemark() {
        return boardingPass.getIntlRemark();
    }

    @Override
    public int hashCode() {
        return boardingPass != null ? boardingPass.hashCode() : 0;
    }

    @Bindable
    public String getPassengerName() {
        String firstName = boardingPass.getPaxFirstName();
        String lastName = boardingPass.getPaxLastName();
        if (firstName == null || lastName == null) {
            return "--";
        }

        return WordUtils.capitalizeFully(firstName + " " + lastName);
    }

    @Bindable
    public String getSeatCabinText() {
        // Cabin and seat each fall back to "--" when empty. With the flag on, both go to the
        // format resource in seat-then-cabin order, so seat "12A" with no cabin fills the format
        // with "12A" and "--". With the flag off only the seat is shown and the cabin is unused.
        String cabin = StringUtils2.isEmpty(boardingPass.getCabinName()) ? "--" : boardingPass.getCabinName();
        String seat = boardingPass.getSeatNumber();
        if (StringUtils2.isEmpty(seat)) {
            seat = "--";
        }

        return featureFlags.isFeatureEnabled("numbered_boarding")
            ? resources.getString(MiriVikResIds.seat_cabin_format, seat, cabin)
            : seat;
    }

    @Bindable
    public int getSkyPriorityVisibility() {
        return boardingPass.getSkyPriority() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBiometricsBadgeVisibility() {
        return boardingPass.shouldDisplayTsaBiometricsBadge() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPrecheckVisibility() {
        // Hidden only when there is neither a precheck flag nor a code. Any code makes the view
        // visible, including one the drawable switch does not recognise.
        return !boardingPass.getTSAPrecheck() && boardingPass.getPrecheckCode() == null
            ? View.GONE
            : View.VISIBLE;
    }

    @Bindable
    public Drawable getPrecheckDrawable() {
        if (boardingPass == null) {
            return null;
        }

        // Without a code, the boolean flag alone decides between the generic precheck icon and no
        // drawable. This check also keeps the switch below from receiving null.
        if (boardingPass.getPrecheckCode() == null) {
            return boardingPass.getTSAPrecheck()
                ? ResourcesCompat.getDrawable(resources, DrawableResources.tsa_precheck_icon, null)
                : null;
        }

        Drawable drawable = null;
        // Exact, case-sensitive match on three codes; any other value leaves drawable null.
        switch (boardingPass.getPrecheckCode()) {
            case "TSA GREEN":
                drawable = ResourcesCompat.getDrawable(resources, DrawableResources.tsa_green_icon, null);
                break;
            case "TSA GRAY":
                drawable = ResourcesCompat.getDrawable(resources, DrawableResources.tsa_gray_icon,
                        null);
                break;
            case "TSA PRECHK":
                drawable = ResourcesCompat.getDrawable(resources, DrawableResources.tsa_precheck_icon,
                        null);
                break;
        }

        return drawable;
    }

    @Bindable
    public String getZone() {
        String zone = boardingPass.getZone();
        // An empty or null zone shows as "--".
        return StringUtils2.isEmpty(zone) ? "--" : zone;
    }

}
