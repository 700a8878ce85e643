/*
 * Binds a flight-leg layout of 59 mapped views to a FlightLegDetailsViewModel, which it observes,
 * and to a FlightDetailsPresenter, which receives its clicks. Setters and observed property
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits, reads from the view model only the values whose bits are set, and pushes them into
 * texts, visibilities and the amenities row. The bits are 0x1 for the view model, 0x2 the
 * presenter, 0x4 the departure date, 0x8 the aircraft name and 0x10 a full invalidation. Eight
 * click callbacks, attached once on full invalidation, route through handleClick to presenter
 * methods chosen by callback id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;
import com.cynorix.mobile.android.view.AmenitiesTableRow;

import java.util.Map;

public class FlightLegDetailsBinding2 extends FlightLegDetailsBinding implements OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 33 to 58 of the bindings array are found by view id; slots 0 to 32 are not in this
        // table.
        sViewsWithIds.put(R.id.amenities_table_row, 33);
        sViewsWithIds.put(R.id.leg_header_container, 34);
        sViewsWithIds.put(R.id.origin_container, 35);
        sViewsWithIds.put(R.id.leg_times_container, 36);
        sViewsWithIds.put(R.id.origin_divider, 37);
        sViewsWithIds.put(R.id.destination_divider, 38);
        sViewsWithIds.put(R.id.departure_container, 39);
        sViewsWithIds.put(R.id.center_guideline, 40);
        sViewsWithIds.put(R.id.arrival_container, 41);
        sViewsWithIds.put(R.id.arrival_label, 42);
        sViewsWithIds.put(R.id.terminals_container, 43);
        sViewsWithIds.put(R.id.departure_label, 44);
        sViewsWithIds.put(R.id.amenities_header, 45);
        sViewsWithIds.put(R.id.amenities_guideline, 46);
        sViewsWithIds.put(R.id.cabin_info_divider, 47);
        sViewsWithIds.put(R.id.meal_service_divider, 48);
        sViewsWithIds.put(R.id.aircraft_divider, 49);
        sViewsWithIds.put(R.id.aircraft_label, 50);
        sViewsWithIds.put(R.id.amenities_divider, 51);
        sViewsWithIds.put(R.id.seat_map_divider, 52);
        sViewsWithIds.put(R.id.seat_map_label, 53);
        sViewsWithIds.put(R.id.thirty_minutes_delay_divider, 54);
        sViewsWithIds.put(R.id.on_time_performance_title, 55);
        sViewsWithIds.put(R.id.on_time_divider, 56);
        sViewsWithIds.put(R.id.sixty_minutes_delay_divider, 57);
        sViewsWithIds.put(R.id.cancellations_divider, 58);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * All bits are set at first; the constructor's invalidateAll then reduces the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FlightLegDetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 59 slots, indices 0 to 58, the highest index cast below being 58.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private FlightLegDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; that single slot, 0, holds the view model
        // registered in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[51]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[47]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[48]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[56]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[53]
            , (android.view.View) bindings[52]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[58]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.view.View) bindings[54]
            , (android.widget.TextView) bindings[23]
            );
        // Resets the tags of views that executeBindings later writes to, once mapping has placed
        // them in the array.
        this.headerContainer.setTag(null);
        this.headerSubtitle.setTag(null);
        this.summaryContainer.setTag(null);
        this.summaryLabel.setTag(null);
        this.summaryValue.setTag(null);
        this.legRecyclerView.setTag(null);
        this.legFooterText.setTag(null);
        this.legFooterContainer.setTag(null);
        this.seatLabel.setTag(null);
        this.seatValue.setTag(null);
        this.mealLabel.setTag(null);
        this.baggageLabel.setTag(null);
        this.baggageValue.setTag(null);
        this.aircraftLabel.setTag(null);
        this.aircraftValue.setTag(null);
        this.aircraftNote.setTag(null);
        this.aircraftTitle.setTag(null);
        this.aircraftExtra.setTag(null);
        // The root is slot 0 of the array and is held only by this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wifiContainer.setTag(null);
        this.wifiLabel.setTag(null);
        this.wifiValue.setTag(null);
        this.wifiNote.setTag(null);
        this.wifiExtraNote.setTag(null);
        this.mealsLabel.setTag(null);
        this.mealsContainer.setTag(null);
        this.legStatusLabel.setTag(null);
        this.legStatusValue.setTag(null);
        this.legTimeLabel.setTag(null);
        this.legTimeValue.setTag(null);
        this.legDateLabel.setTag(null);
        this.legFooterBar.setTag(null);
        this.legFooterLabel.setTag(null);
        // Lets the root view be traced back to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Sets only bit 0x10, so the first pass runs every block and attaches the click callbacks.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so this forces every view to be
            // rebound.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are accepted; any other returns false, telling the caller the variable
        // is not part of this layout.
        if (551 == variableId) {
            setFlightDetailsPresenter((FlightDetailsPresenter) variable);
        }
        else if (337 == variableId) {
            setViewModel((FlightLegDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlightDetailsPresenter(@Nullable FlightDetailsPresenter FlightDetailsPresenter) {
        this.flightDetailsPresenter = FlightDetailsPresenter;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x13, so a new presenter recomputes just the amenity
            // click listener; the other clicks read the field when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(551);
        super.requestRebind();
    }
    public void setViewModel(@Nullable FlightLegDetailsViewModel ViewModel) {
        // Moves the observation in slot 0 to the new view model, so its property changes reach
        // onFieldChange with localFieldId 0; passing null just drops the old observation.
        updateRegistration(0, ViewModel);
        this.flightLegDetailsViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so a new view model refreshes all
            // view-model-driven views and the amenity listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(337);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other slot reports no change.
                return onChangeViewModel((FlightLegDetailsViewModel) object, fieldId);
        }
        return false;
    }
    // 0 marks the whole view model, 215 the departure date and 29 the aircraft name as changed
    private boolean onChangeViewModel(FlightLegDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id is ignored, so a change to another view model property shows only
        // after a whole-object notification, a new view model or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so the whole pass works on one presenter and one
        // view model even if a setter runs meanwhile.
        FlightDetailsPresenter presenter = flightDetailsPresenter;
        FlightLegDetailsViewModel viewModel = flightLegDetailsViewModel;
        // These defaults stand when the view model is null: 0 equals View.VISIBLE, so those views
        // stay visible, and every string stays null.
        int viewModelCabinBulletsVisibility = 0;
        java.lang.String viewModelLegInfo = null;
        java.lang.String viewModelCancellationsPercent = null;
        int viewModelOnTimePerformanceVisibility = 0;
        int viewModelCarrierVisibility = 0;
        java.lang.String viewModelDestinationAirportCode = null;
        java.lang.String viewModelThirtyMinutesDelayPercent = null;
        java.lang.String viewModelSummaryCabinInfoTitle = null;
        int viewModelSeatMapLinkVisibility = 0;
        int viewModelSearchDetailsCabinInfoTitleVisibility = 0;
        int viewModelCabinInfoSectionVisibility = 0;
        java.lang.String viewModelSearchDetailsCabinInfoTitle = null;
        java.lang.String viewModelDepartureTime = null;
        int viewModelMealServiceVisibility = 0;
        java.lang.String viewModelFlightNumber = null;
        int viewModelSummaryCabinInfoTitleVisibility = 0;
        int viewModelAmenitiesVisibility = 0;
        java.lang.String viewModelSixtyMinutesDelayPercent = null;
        int viewModelAircraftNameVisibility = 0;
        java.lang.String viewModelArrivalTime = null;
        Map<String, Optional<String>> viewModelAmenities = null;
        java.lang.String viewModelOriginAirportCode = null;
        java.lang.String viewModelDestinationTerminal = null;
        java.lang.String viewModelCarrier = null;
        java.lang.String viewModelOnTimePercent = null;
        java.lang.String viewModelOriginTerminal = null;
        java.lang.String viewModelAircraftName = null;
        java.lang.String viewModelDepartureDate = null;
        AmenitiesTableRow.AmenityInfo presenterOnAmenityClicked = null;

        // 0x1f is the union of all five bits; any set bit lets the reads below run.
        if ((dirtyFlags & 0x1fL) != 0)
        {
            // 0x11 means the view model reference changed, the whole object was reported changed,
            // or all was invalidated; each value is then reread, several of them built with the
            // root view's Context.
            if ((dirtyFlags & 0x11L) != 0)
            {
                if (viewModel != null) {
                    viewModelCabinBulletsVisibility = viewModel.getCabinBulletsVisibility();
                    viewModelLegInfo = viewModel.getLegInfo(getRoot().getContext());
                    viewModelCancellationsPercent = viewModel.getCancellationsPercent(getRoot().getContext());
                    viewModelOnTimePerformanceVisibility = viewModel.getOnTimePerformanceVisibility();
                    viewModelCarrierVisibility = viewModel.getCarrierVisibility();
                    viewModelDestinationAirportCode = viewModel.getDestinationAirportCode();
                    viewModelThirtyMinutesDelayPercent = viewModel.getThirtyMinutesDelayPercent(getRoot().getContext());
                    viewModelSummaryCabinInfoTitle = viewModel.getSummaryCabinInfoTitle(getRoot().getContext());
                    viewModelSeatMapLinkVisibility = viewModel.getSeatMapLinkVisibility();
                    viewModelSearchDetailsCabinInfoTitleVisibility = viewModel.getSearchDetailsCabinInfoTitleVisibility();
                    viewModelCabinInfoSectionVisibility = viewModel.getCabinInfoSectionVisibility();
                    viewModelSearchDetailsCabinInfoTitle = viewModel.getSearchDetailsCabinInfoTitle(getRoot().getContext());
                    viewModelDepartureTime = viewModel.getDepartureTime();
                    viewModelMealServiceVisibility = viewModel.getMealServiceVisibility();
                    viewModelFlightNumber = viewModel.getFlightNumber(getRoot().getContext());
                    viewModelSummaryCabinInfoTitleVisibility = viewModel.getSummaryCabinInfoTitleVisibility();
                    viewModelAmenitiesVisibility = viewModel.getAmenitiesVisibility();
                    viewModelSixtyMinutesDelayPercent = viewModel.getSixtyMinutesDelayPercent(getRoot().getContext());
                    viewModelAircraftNameVisibility = viewModel.getAircraftNameVisibility();
                    viewModelArrivalTime = viewModel.getArrivalTime();
                    viewModelAmenities = viewModel.getAmenities();
                    viewModelOriginAirportCode = viewModel.getOriginAirportCode();
                    viewModelDestinationTerminal = viewModel.getDestinationTerminal(getRoot().getContext());
                    viewModelCarrier = viewModel.getCarrier(getRoot().getContext());
                    viewModelOnTimePercent = viewModel.getOnTimePercent(getRoot().getContext());
                    viewModelOriginTerminal = viewModel.getOriginTerminal(getRoot().getContext());
                }
            }
            // 0x19 adds the aircraft-name bit: a change with fieldId 29 makes dirtyFlags 0x8, so
            // only this read and the headerSubtitle text below run.
            if ((dirtyFlags & 0x19L) != 0)
            {
                if (viewModel != null) {
                    viewModelAircraftName = viewModel.getAircraftName();
                }
            }
            // 0x15 adds the departure-date bit; a change with fieldId 215 makes dirtyFlags 0x4,
            // running only this read and the aircraftValue text at the end.
            if ((dirtyFlags & 0x15L) != 0)
            {
                if (viewModel != null) {
                    viewModelDepartureDate = viewModel.getDepartureDate();
                }
            }
            // 0x13 joins the view model and presenter bits because the listener depends on both;
            // onAmenityClicked is called even when the view model is null, and a null presenter
            // leaves the listener null.
            if ((dirtyFlags & 0x13L) != 0)
            {
                if (presenter != null) {
                    presenterOnAmenityClicked = presenter.onAmenityClicked(viewModel);
                }
            }
        }

        // Each view is paired with the getter shown here; for example headerContainer takes its
        // visibility from getAircraftNameVisibility, and summaryLabel its text from
        // getDestinationTerminal.
        if ((dirtyFlags & 0x11L) != 0) {
            this.headerContainer.setVisibility(viewModelAircraftNameVisibility);
            this.summaryContainer.setVisibility(viewModelAmenitiesVisibility);
            // summaryDivider receives both the amenities map here and the amenity listener below
            // through AmenitiesTableRow.Bindings.
            AmenitiesTableRow.Bindings.setAmenities(this.summaryDivider, viewModelAmenities);
            TextViewBindingAdapter.setText(this.summaryLabel, viewModelDestinationTerminal);
            TextViewBindingAdapter.setText(this.summaryValue, viewModelArrivalTime);
            this.legRecyclerView.setVisibility(viewModelCabinBulletsVisibility);
            TextViewBindingAdapter.setText(this.legFooterText, viewModelSummaryCabinInfoTitle);
            // getSummaryCabinInfoTitleVisibility drives both legFooterText here and legTimeLabel
            // further down.
            this.legFooterText.setVisibility(viewModelSummaryCabinInfoTitleVisibility);
            this.legFooterContainer.setVisibility(viewModelCabinInfoSectionVisibility);
            TextViewBindingAdapter.setText(this.seatLabel, viewModelSearchDetailsCabinInfoTitle);
            this.seatLabel.setVisibility(viewModelSearchDetailsCabinInfoTitleVisibility);
            TextViewBindingAdapter.setText(this.mealLabel, viewModelCancellationsPercent);
            TextViewBindingAdapter.setText(this.baggageLabel, viewModelOriginTerminal);
            TextViewBindingAdapter.setText(this.baggageValue, viewModelDepartureTime);
            TextViewBindingAdapter.setText(this.aircraftLabel, viewModelFlightNumber);
            TextViewBindingAdapter.setText(this.aircraftNote, viewModelDestinationAirportCode);
            TextViewBindingAdapter.setText(this.aircraftTitle, viewModelLegInfo);
            TextViewBindingAdapter.setText(this.aircraftExtra, viewModelOriginAirportCode);
            this.wifiContainer.setVisibility(viewModelMealServiceVisibility);
            TextViewBindingAdapter.setText(this.wifiExtraNote, viewModelOnTimePercent);
            TextViewBindingAdapter.setText(this.mealsLabel, viewModelCarrier);
            this.mealsLabel.setVisibility(viewModelCarrierVisibility);
            this.mealsContainer.setVisibility(viewModelSeatMapLinkVisibility);
            TextViewBindingAdapter.setText(this.legStatusValue, viewModelSixtyMinutesDelayPercent);
            this.legTimeLabel.setVisibility(viewModelSummaryCabinInfoTitleVisibility);
            TextViewBindingAdapter.setText(this.legDateLabel, viewModelThirtyMinutesDelayPercent);
            this.legFooterBar.setVisibility(viewModelOnTimePerformanceVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs for bits 0x1, 0x8 or 0x10, the same mask as the aircraft-name read above.
            TextViewBindingAdapter.setText(this.headerSubtitle, viewModelAircraftName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs for bits 0x1, 0x2 or 0x10; a null listener is passed on as it is.
            AmenitiesTableRow.Bindings.setAmenityClickListener(this.summaryDivider, presenterOnAmenityClicked);
        }
        // Listeners are attached only on a full invalidation; the callback objects stay in place
        // and look up the presenter when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            // seatLabel and wifiValue call onFullDetailsClick, wifiLabel onMealsSectionClick,
            // legFooterLabel onSeatMapClick, and seatValue, wifiNote, legTimeValue and
            // legStatusLabel onTimePerformanceLabelClick.
            this.seatLabel.setOnClickListener(mCallback1);
            this.seatValue.setOnClickListener(mCallback8);
            this.wifiLabel.setOnClickListener(mCallback2);
            this.wifiValue.setOnClickListener(mCallback3);
            this.wifiNote.setOnClickListener(mCallback5);
            this.legStatusLabel.setOnClickListener(mCallback7);
            this.legTimeValue.setOnClickListener(mCallback6);
            this.legFooterLabel.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.aircraftValue, viewModelDepartureDate);
        }
    }
    // Dispatches clicks from the generated listeners by their callback id
    @Override
    public final void handleClick(int callbackId, android.view.View callbackArg_0) {
        // Presenter and view model are read at click time; with no presenter the click does
        // nothing, while a null view model is still passed on.
        switch(callbackId) {
            // Callbacks 1 and 3 both open full details with the current view model.
            case 1: {
                com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter presenter = flightDetailsPresenter;
                com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel viewModel = flightLegDetailsViewModel;

                if (presenter != null) {
                    // read presenter.onFullDetailsClick(viewModel)
                    presenter.onFullDetailsClick(viewModel);
                }
                break;
            }
            case 2: {
                com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter presenter = flightDetailsPresenter;
                com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel viewModel = flightLegDetailsViewModel;

                if (presenter != null) {
                    // read presenter.onMealsSectionClick(viewModel)
                    presenter.onMealsSectionClick(viewModel);
                }
                break;
            }
            // Callbacks 5 to 8 all call the same presenter method and pass no view model.
            case 7: {
                com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter presenter = flightDetailsPresenter;

                if (presenter != null) {
                    // read presenter.onTimePerformanceLabelClick()
                    presenter.onTimePerformanceLabelClick();
                }
                break;
            }
            case 8: {
                com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter presenter = flightDetailsPresenter;

                if (presenter != null) {
                    // read presenter.onTimePerformanceLabelClick()
                    presenter.onTimePerformanceLabelClick();
                }
                break;
            }
            case 5: {
                com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter presenter = flightDetailsPresenter;

                if (presenter != null) {
                    // read presenter.onTimePerformanceLabelClick()
                    presenter.onTimePerformanceLabelClick();
                }
                break;
            }
            case 6: {
                com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter presenter = flightDetailsPresenter;

                if (presenter != null) {
                    // read presenter.onTimePerformanceLabelClick()
                    presenter.onTimePerformanceLabelClick();
                }
                break;
            }
            case 3: {
                com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter presenter = flightDetailsPresenter;
                com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel viewModel = flightLegDetailsViewModel;

                if (presenter != null) {
                    // read presenter.onFullDetailsClick(viewModel)
                    presenter.onFullDetailsClick(viewModel);
                }
                break;
            }
            // Callback 4, on legFooterLabel, is the only route to onSeatMapClick.
            case 4: {
                com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter presenter = flightDetailsPresenter;
                com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel viewModel = flightLegDetailsViewModel;

                if (presenter != null) {
                    // read presenter.onSeatMapClick(viewModel)
                    presenter.onSeatMapClick(viewModel);
                }
                break;
            }
        }
    }
}
