/*
 * Builds a flat summary of one booking from a GetPNRResponse, all inside the constructor: the
 * serialized PNR, trip key, traveler names, confirmation data and an eligibility flag. TripInfo
 * decides which branch supplies the names. Flight trips read the names and confirmation data from
 * the trip, while vacation-only trips read the names from the vacation response. Afterwards only
 * the request key and the profile flag can change, through setters.
 */
package pnr.summary;

import androidx.annotation.Nullable;

import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.bean.itineraries.PnrData;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.services.bean.itineraries.VacationResponse;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.google.common.base.Optional;

public class PnrSummary {
    private String confirmationNumber = null;
    private String secondaryKey = null;
    private String serializedPnr = null;
    private String tripKey = null;
    private String firstName = null;
    private String lastName = null;
    private String encryptedConfirmationNumber = null;
    private String requestKey = null;
    @Nullable
    private String token;
    private boolean eligible;
    private String bookingId;
    private boolean profile;

    /**
     * Precondition: getTripsResponse() must be non-null, because bookingId is read from it on both
     * branches.
     */
    public PnrSummary(GetPNRResponse getPNRResponse, String requestKey) {
        serializedPnr = PNRSerializer.serializePNR(getPNRResponse);
        this.requestKey = requestKey;
        profile = getPNRResponse.isProfile();

        TripsResponse tripsResponse = getPNRResponse.getTripsResponse();
        TripInfo tripInfo = new TripInfo(getPNRResponse);
        tripKey = tripInfo.getDepartureDateTime();

        // Only flight trips take the confirmation data; on the vacation branch confirmationNumber,
        // encryptedConfirmationNumber and token stay null.
        if (!tripInfo.isVacationWithoutFlight()) {
            PnrDTO pnrDTO = tripsResponse.getPnrDTO();
            firstName = tripInfo.getFirstName();
            lastName = tripInfo.getLastName();
            confirmationNumber = pnrDTO.getConfirmationNumber();
            // PnrData may be missing, and then the encrypted confirmation number and token are
            // left null instead of failing.
            Optional<PnrData> pnrData = Optional.fromNullable(getPNRResponse.getPnrData());
            encryptedConfirmationNumber = pnrData.isPresent() ? pnrData.get().getEncryptedConfirmationNumber() : null;
            this.token = pnrData.isPresent() ? pnrData.get().getToken() : null;
        } else {
            VacationResponse vacationResponse = getPNRResponse.getVacationResponse();
            if (null != vacationResponse) {
                firstName = vacationResponse.getFirstName();
                lastName = vacationResponse.getLastName();
            }
        }

        // Trips that don't use a PNR are always eligible. Otherwise the confirmation number must
        // pass hasValidConfirmationNumber, so a vacation-only trip that uses a PNR is never
        // eligible, because its number stays null.
        eligible = !tripInfo.usesPnr() || hasValidConfirmationNumber();
        bookingId = tripsResponse.getBookingId();
    }

    /**
     * Needs at least six characters: "ABC123" passes, while "ABC12" or null fails.
     */
    private boolean hasValidConfirmationNumber() {
        return confirmationNumber != null && (confirmationNumber).length() >= 6;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    public String getSerializedPnr() {
        return serializedPnr;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Whether the Pnr is Profile or not
     *
     * @return boolean
     */
    public boolean isProfile() {
        return profile;
    }

    public String getTripKey() {
        return tripKey;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setProfile(boolean profile) {
        this.profile = profile;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public boolean isEligible() {
        return eligible;
    }

}
