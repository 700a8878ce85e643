/*
 * Turns one PassengerInfo and the shared PassengerSelectionModel state into values for a passenger
 * row in a recycler list: seat colors and gradients, the state arrow drawable, labels and View
 * visibility constants. The constructor computes nearly everything once, in an order where later
 * helpers read fields assigned earlier, and it ends by building the spoken accessibility string
 * from those results. Afterwards the object answers a few visibility queries and forwards taps and
 * button presses to the PassengerEventHandler, with the selection mode deciding which event a tap
 * sends.
 */
package com.cynorix.mobile.android.legacycsm.viewmodel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerInfo;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;

import passengerselection.PassengerEventHandler;

import colors.ColorIds;

public class PassengerInfoViewModel implements RecyclerComponent {
    private static final String DEFAULT_PASSENGER_POSITION = "";
    private static final String DEFAULT_SEAT = "";
    public final PassengerEventHandler eventHandler;
    public final Resources resources;
    public final PassengerSelectionModel.Mode mode;
    /**
     * Copied from the selection model; it gates both the state arrow's visibility and all tap
     * handling in onItemClick.
     */
    public final boolean isSelectable;
    public final boolean showNextFlightButton;
    private final boolean shouldShowDoneButton;
    /**
     * Built from the same inputs as seatNumberBGGradientColors, but each comes from its own call
     * to obtainGradientColors, so the drawable and the raw color array are exposed separately.
     */
    public final GradientDrawable seatNumberBGColor;
    public final int[] seatNumberBGGradientColors;
    public final int seatNumberTextColor;
    public final String seatSelectionLabel;
    public final String passengerPositionLabel;
    public final String name;
    public final String seatNumber;
    private boolean hasInfantInArms;
    public final Drawable stateIndicatorArrow;
    public final int stateIndicatorArrowVisibility;
    public final int nextFlightButtonVisibility;
    public final int passengerIndex;
    public String voiceOverStr;

    /**
     * isLight switches seat backgrounds to the brand or default palette regardless of seat type;
     * see obtainGradientColors.
     */
    public PassengerInfoViewModel(PassengerSelectionModel passengerSelectionModel, PassengerEventHandler eventHandler,
                           PassengerInfo passengerInfo, Resources resources, boolean isLight) {
        this.eventHandler = eventHandler;
        this.resources = resources;
        mode = passengerSelectionModel.getMode();
        isSelectable = passengerSelectionModel.isSelectable();
        showNextFlightButton = passengerSelectionModel.shouldShowNextFlightButton();
        shouldShowDoneButton = passengerSelectionModel.shouldShowDoneButton();
        // These color helpers read this.resources, so resources must be assigned before them.
        seatNumberBGColor = getSeatNumberBGColor(passengerInfo.getSeatType(), passengerInfo.getBrandId(), isLight);
        seatNumberBGGradientColors = obtainGradientColors(passengerInfo.getSeatType(), passengerInfo.getBrandId(), isLight);
        seatNumberTextColor = getSeatNumberTextColor(passengerInfo.getSeatType());
        seatSelectionLabel = passengerInfo.getSeatSelectionLabel();
        passengerPositionLabel = passengerInfo.getPassengerPositionLabel();
        name = passengerInfo.getName();
        seatNumber = passengerInfo.getSeatNumber();
        hasInfantInArms = passengerInfo.hasInfantInArms();
        // getStateIndicatorArrowVisibility reads the isSelectable field and
        // getNextFlightButtonVisibility reads showNextFlightButton, both assigned above; moving
        // these calls earlier would make them see false.
        stateIndicatorArrow = getStateIndicatorArrow(passengerSelectionModel.getMode());
        stateIndicatorArrowVisibility = getStateIndicatorArrowVisibility(passengerSelectionModel, passengerInfo);
        nextFlightButtonVisibility = getNextFlightButtonVisibility(passengerSelectionModel);
        passengerIndex = passengerInfo.getPassengerIndex();
        // Must stay last: the accessibility text reads seatNumber, name, hasInfantInArms,
        // passengerPositionLabel, shouldShowDoneButton and both visibility fields computed above.
        voiceOverStr = setAccessibilityForPassengerInfo();
    }

    /**
     * Visible only when the control is collapsed (CLOSE) and the model asks for the button; for
     * example, OPEN mode with showNextFlightButton true still gives GONE.
     */
    private int getNextFlightButtonVisibility(PassengerSelectionModel passengerSelectionModel) {
        int visibility = View.GONE;
        if (passengerSelectionModel.getMode() == PassengerSelectionModel.Mode.CLOSE) {
            if (showNextFlightButton) {
                visibility = View.VISIBLE;
            }
        }
        return visibility;
    }

    private GradientDrawable getSeatNumberBGColor(PassengerInfo.SeatType sType, String brandId, boolean isLight) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, obtainGradientColors(sType, brandId, isLight));
    }

    /**
     * SELECTED and COMPANION seats get their own text colors; every other seat type falls through
     * to the default color.
     */
    private int getSeatNumberTextColor(PassengerInfo.SeatType seatType) {
        switch (seatType) {
            case SELECTED:
                return resources.getColor(ColorIds.selectedSeatText);
            case COMPANION:
                return resources.getColor(ColorIds.companionSeatText);
            default:
                return resources.getColor(ColorIds.defaultSeatText);
        }
    }

    private Drawable getStateIndicatorArrow(PassengerSelectionModel.Mode mode) {
        if (mode == PassengerSelectionModel.Mode.OPEN) {
            return ResourcesCompat.getDrawable(resources, ResourceIds4.openStateArrow, null);
        }
        return ResourcesCompat.getDrawable(resources, ResourceIds4.closedStateArrow, null);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space in the layout when it is hidden; only the
     * first passenger of a selectable list shows it.
     */
    private int getStateIndicatorArrowVisibility(PassengerSelectionModel passengerSelectionModel, PassengerInfo passengerInfo) {
        int visibility = View.INVISIBLE;
        if (isFirstPassenger(passengerSelectionModel, passengerInfo)
                && isSelectable) {
            visibility = View.VISIBLE;
        }
        return visibility;
    }

    /**
     * Requires a non-empty passenger list, since it reads element 0; the match uses equals, not
     * identity.
     */
    private boolean isFirstPassenger(PassengerSelectionModel pSModel, PassengerInfo passengerInfo) {
        return pSModel.getPassengerInformationList().get(0).equals(passengerInfo);
    }

    /**
     * In light mode the seat type is ignored: with a brand id the default background ids are
     * handed to GradientUtil together with the brand, otherwise both stops get the default
     * background. When isLight is false the seat type picks the color; for example, COMPANION
     * gives two companion-background stops. Each non-brand path repeats one color in both stops,
     * so the resulting gradient is flat.
     */
    private int[] obtainGradientColors(PassengerInfo.SeatType seatType, String brandId, boolean isLight) {
        int[] colors;
        if (isLight) {
            if (brandId != null) {
                int[] brandAssetColor = {ColorIds.defaultSeatBackground, ColorIds.defaultSeatBackground};
                colors = com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil.getBrandGradientColors(brandAssetColor, brandId, resources);
            } else {
                colors = new int[2];
                colors[0] = resources.getColor(ColorIds.defaultSeatBackground);
                colors[1] = resources.getColor(ColorIds.defaultSeatBackground);
            }
        }
        else {
            switch (seatType) {
                case SELECTED:
                    colors = new int[2];
                    colors[0] = resources.getColor(ColorIds.selectedSeatBackground);
                    colors[1] = resources.getColor(ColorIds.selectedSeatBackground);
                    break;
                case COMPANION:
                    colors = new int[2];
                    colors[0] = resources.getColor(ColorIds.companionSeatBackground);
                    colors[1] = resources.getColor(ColorIds.companionSeatBackground);
                    break;
                default:
                    colors = new int[2];
                    colors[0] = resources.getColor(ColorIds.defaultSeatBackground);
                    colors[1] = resources.getColor(ColorIds.defaultSeatBackground);
                    break;
            }
        }
        return colors;
    }

    /**
     * Builds the spoken description: a leading space, then either the no-seat phrase when
     * seatNumber is empty or the seat phrase with the number, then the name. Optional parts follow
     * in a fixed order: infant in arms, next flight, position label, done, and the selection hint
     * that goes with a visible arrow. Each optional part mirrors a visibility decision made in the
     * constructor.
     */
    private String setAccessibilityForPassengerInfo() {
        StringBuilder voiceOverStr = new StringBuilder(" ");

        if (StringUtils2.isEmpty(seatNumber) || seatNumber.equalsIgnoreCase(DEFAULT_SEAT)) {
            voiceOverStr.append(StringUtils2.concat(resources.getString(StringResources.noSeatAssigned), DEFAULT_SEAT));
        } else {
            voiceOverStr.append(StringUtils2.concat(resources.getString(StringResources.seatNumber), DEFAULT_SEAT, seatNumber, DEFAULT_SEAT));
        }

        voiceOverStr.append(name);

        if (hasInfantInArms) {
            voiceOverStr.append(StringUtils2.concat(DEFAULT_SEAT, resources.getString(StringResources.infantinArms)));
        }
        if (nextFlightButtonVisibility == View.VISIBLE) {
            voiceOverStr.append(StringUtils2.concat(DEFAULT_SEAT, resources.getString(StringResources.showNextFlight)));
        }

        if (!(StringUtils2.isEmpty(passengerPositionLabel)) && !passengerPositionLabel.equalsIgnoreCase(DEFAULT_PASSENGER_POSITION)) {
            voiceOverStr.append(StringUtils2.concat(DEFAULT_SEAT, passengerPositionLabel));
        }

        if (shouldShowDoneButton) {
            voiceOverStr.append(StringUtils2.concat(DEFAULT_SEAT, resources.getString(StringResources.doneLabel)));
        }

        if (stateIndicatorArrowVisibility == View.VISIBLE) {
            voiceOverStr.append(StringUtils2.concat(DEFAULT_SEAT, resources.getString(StringResources.passengerSelectionHint)));
        }

        return voiceOverStr.toString();
    }

    public int seatSelectionLabelVisibility() {
        return TextUtils.isEmpty(seatSelectionLabel) ? View.GONE : View.VISIBLE;
    }

    /**
     * The position label gives way to the action buttons and is shown only when neither next
     * flight nor done is shown; for example, shouldShowDoneButton true gives GONE.
     */
    public int passengerPositionVisibility() {
        return !showNextFlightButton && !shouldShowDoneButton ? View.VISIBLE : View.GONE;
    }

    public int doneButtonVisibility() {
        return shouldShowDoneButton ? View.VISIBLE : View.GONE;
    }

    /**
     * The mode picks the event: OPEN selects the tapped passenger, and CLOSE asks to open the
     * control. A row that is not selectable does nothing, and both checks can never pass on one
     * tap because mode holds a single value.
     */
    public void onItemClick(int index) {
        if (isSelectable && mode == PassengerSelectionModel.Mode.OPEN) {
            eventHandler.selectPassenger(index);
        }
        if (isSelectable && mode == PassengerSelectionModel.Mode.CLOSE) {
            eventHandler.openControl();
        }
    }

    public void showNextFlight() {
        eventHandler.showNextFlight();
    }

    public void done() {
        eventHandler.done();
    }

    public int getInfantInArmsVisibility() {
        return hasInfantInArms ? View.VISIBLE : View.GONE;
    }

    @Override
    public int dataBindingVariable() {
        return 506;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.passenger_selection_control_item;
    }
}
