package com.cynorix.mobile.android.ssrs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.domain.ssr.request.GetAvailableSSRRequest;
import com.cynorix.mobile.android.ssrs.model.SpecialServicesExtraDto;
import com.cynorix.mobile.android.ssrs.viewmodel.SSRError;
import com.cynorix.mobile.android.ssrs.viewmodel.SSRState;
import com.cynorix.mobile.android.ssrs.viewmodel.SSRSuccess;
import com.cynorix.mobile.android.ssrs.viewmodel.SSRViewModel;
import com.cynorix.mobile.android.view.SSRControl;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.ssrs.AvailableSSRResponse;
import com.cynorix.mobile.services.bean.ssrs.SSRResponse;
import com.cynorix.mobile.services.bean.ssrs.SpecialService;

import java.util.ArrayList;
import java.util.List;

/**
 * The special services (SSR) list of one passenger of a trip: special meal, wheelchair, hearing
 * and visually impaired assistance and infant in arms, each with the flights it is requested on.
 * The services available are fetched through SSRViewModel; tapping a row opens AddSpecialServices
 * to add or edit that service, and the list is fetched again when it reports a save.
 */
public class SSRActivity extends SSRActivityHiltBase {

    /** Key under which every caller puts the SpecialServicesExtraDto. */
    public static final String EXTRA_SPECIAL_SERVICES = "com.cynorix.mobile.android.ssrs.SSRActivity.SpecialServicesExtraDto";

    /** Screen sources of AddSpecialServices; it also returns them as the result code of a save. */
    private static final int SOURCE_SPECIAL_MEAL = 800;
    private static final int SOURCE_WHEELCHAIR = 801;
    private static final int SOURCE_HEARING_IMPAIRED = 802;
    private static final int SOURCE_VISUAL_IMPAIRED = 803;
    private static final int SOURCE_INFANT = 804;
    private static final int REQUEST_ADD_SPECIAL_SERVICE = 805;

    /** AddSpecialServices operation types: add a new request or edit the selected one. */
    private static final int OPERATION_ADD = 500;
    private static final int OPERATION_EDIT = 501;

    /** Component type of SSRControl that inflates the ssr_control_header row. */
    private static final int SSR_CONTROL_COMPONENT = 495656;
    private static final int STATE_DEFAULT = 561719;
    private static final int STATE_SELECTED = 561733;

    private SpecialServicesExtraDto specialServicesExtraDto;
    private SSRViewModel ssrViewModel;
    private LinearLayout ssrContainer;
    private AvailableSSRResponse availableSSRResponse;
    private boolean hasIOException;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        specialServicesExtraDto = (SpecialServicesExtraDto) getIntent().getSerializableExtra(EXTRA_SPECIAL_SERVICES);
        if (specialServicesExtraDto == null) {
            finish();
            return;
        }

        ScrollView scrollView = new ScrollView(this);
        ssrContainer = new LinearLayout(this);
        ssrContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(ssrContainer);
        setContentView(scrollView);

        ssrViewModel = new ViewModelProvider(this).get(SSRViewModel.class);
        ssrViewModel.getState().observe(this, this::onSsrState);
        loadAvailableServices();
    }

    private void loadAvailableServices() {
        CustomProgress.show(this, getString(R.string.please_wait), false);
        ssrViewModel.getAvailableSsr(new GetAvailableSSRRequest(specialServicesExtraDto.getConfirmationNumber(),
                specialServicesExtraDto.getFirstName(), specialServicesExtraDto.getLastName()), getResources());
    }

    private void onSsrState(SSRState state) {
        CustomProgress.dismiss();
        if (state instanceof SSRSuccess) {
            setSSRResponse(((SSRSuccess) state).getSsrResponse(), false);
        } else if (state instanceof SSRError) {
            showErrorAndClose(((SSRError) state).getSsrResponse().getErrorMessage());
        }
    }

    /**
     * Takes the available services of a lookup, whether it came through SSRViewModel or through
     * the legacy SSRRequestHandler, and shows the passenger's rows.
     */
    @Override
    public void setSSRResponse(BaseResponse baseResponse, boolean progress) {
        if (!(baseResponse instanceof SSRResponse)) {
            return;
        }
        AvailableSSRResponse response = ((SSRResponse) baseResponse).getAvailableSSRResponse();
        Passenger passenger = response != null ? findPassenger(response.getFlights()) : null;
        if (passenger == null) {
            showErrorAndClose(((SSRResponse) baseResponse).getErrorMessage());
            return;
        }
        availableSSRResponse = response;
        SSRSelectionHolder.getInstance().setAvailableSsrResponse(response);
        SSRSelectionHolder.getInstance().setPassenger(passenger);
        SSRSelectionHolder.getInstance().setPassengers(passengersOnEachFlight(response.getFlights()));
        renderServices(passenger);
    }

    @Override
    public void setHasIOException(boolean hasIOException) {
        this.hasIOException = hasIOException;
    }

    private void showErrorAndClose(String message) {
        String text = StringUtils2.isNullOrEmpty(message) ? getString(R.string.defaultErrorMessage) : message;
        DialogHelper.showMessageDialog(this, text, "", R.string.ok, position -> finish());
    }

    private boolean isThisPassenger(Passenger passenger) {
        if (!StringUtils2.isNullOrEmpty(specialServicesExtraDto.getPassengerFirstNIN())
                && !StringUtils2.isNullOrEmpty(specialServicesExtraDto.getPassengerLastNIN())) {
            return specialServicesExtraDto.getPassengerFirstNIN().equals(passenger.getFirstNIN())
                    && specialServicesExtraDto.getPassengerLastNIN().equals(passenger.getLastNIN());
        }
        return specialServicesExtraDto.getFirstName() != null && specialServicesExtraDto.getLastName() != null
                && specialServicesExtraDto.getFirstName().equalsIgnoreCase(passenger.getFirstName())
                && specialServicesExtraDto.getLastName().equalsIgnoreCase(passenger.getLastName());
    }

    private Passenger findPassenger(List<Flight> flights) {
        if (flights == null) {
            return null;
        }
        for (Flight flight : flights) {
            if (flight.getPassengers() != null) {
                for (Passenger passenger : flight.getPassengers()) {
                    if (isThisPassenger(passenger)) {
                        return passenger;
                    }
                }
            }
        }
        return null;
    }

    /** The passenger's entry on each flight, in flight order, as AddSpecialServices reads them. */
    private List<Passenger> passengersOnEachFlight(List<Flight> flights) {
        List<Passenger> passengers = new ArrayList<>();
        for (Flight flight : flights) {
            if (flight.getPassengers() != null) {
                for (Passenger passenger : flight.getPassengers()) {
                    if (isThisPassenger(passenger)) {
                        passengers.add(passenger);
                    }
                }
            }
        }
        return passengers;
    }

    private static int sourceOf(String ssrCode) {
        if (ssrCode == null) {
            return -1;
        }
        for (SpecialMealType mealType : SpecialMealType.values()) {
            if (mealType.name().equals(ssrCode)) {
                return SOURCE_SPECIAL_MEAL;
            }
        }
        if (ssrCode.startsWith("WC")) {
            return SOURCE_WHEELCHAIR;
        }
        switch (ssrCode) {
            case "DEAF":
                return SOURCE_HEARING_IMPAIRED;
            case "BLND":
                return SOURCE_VISUAL_IMPAIRED;
            case "INFT":
                return SOURCE_INFANT;
            default:
                return -1;
        }
    }

    private static int controlTypeOf(int source) {
        switch (source) {
            case SOURCE_SPECIAL_MEAL:
                return SSRControl.SPECIAL_MEAL;
            case SOURCE_WHEELCHAIR:
                return SSRControl.WHEELCHAIR;
            case SOURCE_HEARING_IMPAIRED:
                return SSRControl.HEARING_IMPAIRED;
            case SOURCE_VISUAL_IMPAIRED:
                return SSRControl.VISUAL_IMPAIRED;
            default:
                return SSRControl.INFANT;
        }
    }

    /** The services of this passenger's flights with the given screen source that are selected. */
    private List<SpecialService> selectedServices(int source) {
        List<SpecialService> selected = new ArrayList<>();
        for (Passenger passenger : SSRSelectionHolder.getInstance().getPassengers()) {
            if (passenger.getAvailableSSR() != null) {
                for (SpecialService service : passenger.getAvailableSSR()) {
                    if (service.isSelected() && sourceOf(service.getSsrCode()) == source) {
                        selected.add(service);
                    }
                }
            }
        }
        return selected;
    }

    private boolean isAvailableForRequest(int source) {
        for (Passenger passenger : SSRSelectionHolder.getInstance().getPassengers()) {
            if (passenger.getAvailableSSR() != null) {
                for (SpecialService service : passenger.getAvailableSSR()) {
                    if (service.isAvailableForRequest() && sourceOf(service.getSsrCode()) == source) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Flight numbers of the segments the services were requested on, comma separated. */
    private String selectedSegmentsText(List<SpecialService> services) {
        StringBuilder segments = new StringBuilder();
        for (Flight flight : availableSSRResponse.getFlights()) {
            for (SpecialService service : services) {
                if (service.getSegmentNumber() != null && service.getSegmentNumber().equals(flight.getSegmentNumber())) {
                    if (segments.length() > 0) {
                        segments.append(", ");
                    }
                    segments.append(flight.getAirlineCode()).append(flight.getFlightNumber());
                    break;
                }
            }
        }
        return segments.toString();
    }

    private void renderServices(Passenger passenger) {
        ssrContainer.removeAllViews();
        int[] sources = {SOURCE_SPECIAL_MEAL, SOURCE_WHEELCHAIR, SOURCE_HEARING_IMPAIRED, SOURCE_VISUAL_IMPAIRED, SOURCE_INFANT};
        for (int source : sources) {
            List<SpecialService> selected = selectedServices(source);
            boolean isSelected = !selected.isEmpty();
            String segments = selectedSegmentsText(selected);
            SSRControl control = new SSRControl(this, SSR_CONTROL_COMPONENT, controlTypeOf(source));
            control.setDataProvider(passenger);
            control.setFirstNIN(passenger.getFirstNIN());
            control.setLastNIN(passenger.getLastNIN());
            control.setCanSelect(isSelected || isAvailableForRequest(source));
            control.setSegments(segments);
            switch (source) {
                case SOURCE_SPECIAL_MEAL:
                    control.setMealSelected(isSelected);
                    control.setMealSelectedSegs(segments);
                    if (isSelected) {
                        control.setSpecialMealType(SpecialMealType.valueOf(selected.get(0).getSsrCode()).value());
                    }
                    break;
                case SOURCE_WHEELCHAIR:
                    control.setWchSelected(isSelected);
                    control.setWchSelectedSegs(segments);
                    break;
                case SOURCE_HEARING_IMPAIRED:
                    control.setDeafSelected(isSelected);
                    control.setDeafSelectedSegs(segments);
                    break;
                case SOURCE_VISUAL_IMPAIRED:
                    control.setBlindSelected(isSelected);
                    control.setBlindSelectedSegs(segments);
                    break;
                default:
                    control.setInfantSelected(isSelected);
                    control.setInfantSelectedSegs(segments);
                    if (isSelected) {
                        control.setInfantName(selected.get(0).getInfantFirstName() + " " + selected.get(0).getInfantLastName());
                    }
                    break;
            }
            control.setComponentState(isSelected ? STATE_SELECTED : STATE_DEFAULT);
            control.layoutView();
            if (control.getCanSelect()) {
                control.setOnClickListener(view -> openAddSpecialService(passenger, source, selected));
            }
            ssrContainer.addView(control);
        }
    }

    /**
     * Segments are handed on as "availability@ flightNumber @origin", the form AddSpecialServices
     * splits them in.
     */
    private void openAddSpecialService(Passenger passenger, int source, List<SpecialService> selected) {
        Intent intent = new Intent(this, AddSpecialServices.class);
        intent.putExtra("com.cynorix.mobile.andorid.screenSource", source);
        intent.putExtra("com.cynorix.mobile.android.pnr", specialServicesExtraDto.getConfirmationNumber());
        intent.putExtra("passengerName", passenger.getFirstName() + " " + passenger.getLastName());
        intent.putExtra("com.cynorix.mobile.android.firstName", passenger.getFirstName());
        intent.putExtra("com.cynorix.mobile.android.lastName", passenger.getLastName());
        intent.putExtra("com.cynorix.mobile.android.itineraries.passenger.firstNIN", passenger.getFirstNIN());
        intent.putExtra("com.cynorix.mobile.android.itineraries.passenger.lastNIN", passenger.getLastNIN());
        intent.putExtra("com.cynorix.mobile.android.ssr.operationType", selected.isEmpty() ? OPERATION_ADD : OPERATION_EDIT);
        intent.putExtra("com.cynorix.mobile.android.ssr.requestAvailable", isAvailableForRequest(source) ? "Y" : "N");

        ArrayList<String> flightNumbers = new ArrayList<>();
        ArrayList<String> segments = new ArrayList<>();
        for (Flight flight : availableSSRResponse.getFlights()) {
            flightNumbers.add(flight.getFlightNumber());
            for (SpecialService service : selected) {
                if (service.getSegmentNumber() != null && service.getSegmentNumber().equals(flight.getSegmentNumber())) {
                    segments.add((service.isAvailableForRequest() ? "Y" : "N") + "@ " + flight.getFlightNumber()
                            + " @" + flight.getOriginCode());
                }
            }
        }
        intent.putStringArrayListExtra("com.cynorix.mobile.android.flightNumber", flightNumbers);
        intent.putStringArrayListExtra("com.cynorix.mobile.android.ssr.segments", segments);
        if (!selected.isEmpty()) {
            SpecialService service = selected.get(0);
            intent.putExtra("com.cynorix.mobile.android.ssr.specialMealCode", service.getSsrCode());
            if (source == SOURCE_INFANT) {
                intent.putExtra("infantFirstName", service.getInfantFirstName());
                intent.putExtra("infantLastName", service.getInfantLastName());
                intent.putExtra("infantDOB", service.getInfantBirthMonth() + "/" + service.getInfantBirthDay()
                        + "/" + service.getInfantBirthYear());
            }
        }
        startActivityForResult(intent, REQUEST_ADD_SPECIAL_SERVICE);
    }

    /**
     * AddSpecialServices answers a save with its screen source (800 to 804); the list is then
     * fetched again so it shows the new requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_SPECIAL_SERVICE && resultCode >= SOURCE_SPECIAL_MEAL && resultCode <= SOURCE_INFANT) {
            loadAvailableServices();
        }
    }
}
