/*
 * Header control that shows one special service request (meal, wheelchair, hearing, visual or
 * infant) for a passenger. The ssrType given to the constructor picks which branch of
 * populateSpecialServices fills the header's title and status text. The selection flags and
 * segment strings set through setters choose between the selected and not-selected wording, and
 * the not-selected case also gives the amenities icon a type-specific state. layoutView switches
 * on the component state: one state draws the selected look and refills the text, the other draws
 * only the default look. setUpHeader inflates the header, and every text and icon lookup goes
 * through it.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.core.commons.accessibility.AccessibilityUtil;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import display.FontApplier;

import w2.StringIds;

public class SSRControl extends BaseControl {

    private boolean canSelect;

    /**
     * All five selection flags start false, so the text filled in during construction is the
     * not-selected wording unless a subclass or base call changes them first.
     */
    private boolean isMealSelected = false;
    private boolean isWchSelected = false;
    private boolean isDeafSelected = false;
    private boolean isBlindSelected = false;
    private boolean isInfantSelected = false;
    private boolean isEnhancedSSR;

    /**
     * Holds one of the five type constants below; any other value leaves the header text untouched
     * in populateSpecialServices.
     */
    private int ssrType;

    private String segments;
    private String specialMealType;
    private String mealSelectedSegs;
    private String wchSelectedSegs;
    private String deafSelectedSegs;
    private String blindSelectedSegs;
    private String infantName;
    private String infantSelectedSegs;

    private Passenger passenger;

    private IconControl amenitiesIconControl;
    private IconControl listIconControl;

    /**
     * Values accepted by setSsrType and matched by the switch in populateSpecialServices.
     */
    public static final int SPECIAL_MEAL = 18000;
    public static final int WHEELCHAIR = 18001;
    public static final int HEARING_IMPAIRED = 18002;
    public static final int VISUAL_IMPAIRED = 18003;
    public static final int INFANT = 18004;

    public static final int STATE_CHECKED = 102;

    private String firstNIN;
    private String lastNIN;

    public SSRControl(Context context, int componentId, int ssrType) {
        super(context, componentId);
        // ssrType must be set before populateSpecialServices, because that method switches on it
        // to choose the header text.
        setSsrType(ssrType);
        populateSpecialServices();
    }

    @Override
    public void initializePrivate() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getCurrentContext());
        setOrientation(LinearLayout.VERTICAL);

        setLayoutInflater(layoutInflater);
        setUpHeader();
        // This is the state layoutView handles with drawDefaultState, so the control starts in its
        // unselected look.
        setComponentState(561719);
    }

    private void setUpHeader() {
        // The header is inflated and set only for this type; populateSpecialServices and both draw
        // methods look up their views inside it.
        if (getType() == 495656) {
            View headerView = getLayoutInflater().inflate(ResourceIds2.ssrControlHeader, this, false);
            addView(headerView);
            setHeader(headerView);
            // The icon controls are looked up only the first time; the list icon starts in state
            // 1, the same state drawDefaultState sets.
            if (amenitiesIconControl == null && listIconControl == null) {
                amenitiesIconControl = (IconControl) getHeader().findViewById(AppResourceIds.amenitiesIcon);
                listIconControl = (IconControl) getHeader().findViewById(AppResourceIds.listIcon);
                listIconControl.setState(1);
                AccessibilityUtil.setAccessibilityActionOnView(headerView);
            }
        }
    }

    private void specialMealSsrType(Context context, TextView ssrTitle, TextView ssrStatus, IconControl amenitiesIconControl) {
        ssrTitle.setText(context.getString(ResourceIds3.specialMealTitle));
        // A selected meal fills the format with meal type then segments; otherwise the
        // not-selected text is shown and the amenities icon goes to state 5.
        if (isMealSelected()) {
            ssrStatus.setText(getResources().getString(ResourceIds3.specialMealSelected, getSpecialMealType(),
                                                           getMealSelectedSegs()));
        } else {

            ssrStatus.setText(ResourceIds3.specialMealNotSelected);
            amenitiesIconControl.setState(5);
        }
    }

    private void wheelchairSsrType(Context context, TextView ssrTitle, TextView ssrStatus, IconControl amenitiesIconControl) {
        // The bringing_wheelchair toggle picks the title here and, further down, the not-selected
        // text.
        if (DeltaApplication.environmentsManager.isToggleOn("bringing_wheelchair")) {
            ssrTitle.setText(context.getString(ResourceIds3.wheelchairTitleBringing));
        } else {
            ssrTitle.setText(context.getString(ResourceIds3.wheelchairTitle));
        }
        if (isWchSelected()) {
            ssrStatus.setText(getResources().getString(ResourceIds3.wheelchairSelected, getWchSelectedSegs()));
        } else {
            // With no wheelchair selected, the enhanced wording takes precedence over the toggle,
            // and the amenities icon changes only in the non-enhanced path; enhanced and not
            // selected leaves the icon as it was.
            if (isEnhancedSSR()) {
                ssrStatus.setText(ResourceIds3.wheelchairEnhanced);
            } else {
                if (DeltaApplication.environmentsManager.isToggleOn("bringing_wheelchair")) {
                    ssrStatus.setText(ResourceIds3.wheelchairNotSelectedBringing);
                } else {
                    ssrStatus.setText(ResourceIds3.wheelchairNotSelected);
                }
                amenitiesIconControl.setState(6);
            }
        }
    }

    private void hearingImpairedSsrType(Context context, TextView ssrTitle, TextView ssrStatus, IconControl amenitiesIconControl) {
        ssrTitle.setText(context.getString(ResourceIds3.hearingImpairedTitle));
        // Same pattern as the meal case: the selected text carries the segment string, and the
        // not-selected path sets icon state 7 here, 8 for visual and 9 for infant.
        if (isDeafSelected()) {
            ssrStatus.setText(context.getString(StringIds.hearingImpairedSelected, getDeafSelectedSegs()));
        } else {
            ssrStatus.setText(ResourceIds3.hearingImpairedNotSelected);
            amenitiesIconControl.setState(7);
        }
    }

    private void visualImpairedSsrType(Context context, TextView ssrTitle, TextView ssrStatus, IconControl amenitiesIconControl) {
        ssrTitle.setText(context.getString(ResourceIds3.visualImpairedTitle));
        if (isBlindSelected()) {
            ssrStatus.setText(getResources().getString(ResourceIds3.visualImpairedSelected,
                                                           getBlindSelectedSegs()));
        } else {
            ssrStatus.setText(ResourceIds3.visualImpairedNotSelected);
            amenitiesIconControl.setState(8);
        }
    }


    private void infantSsrType(Context context, TextView ssrTitle, TextView ssrStatus, IconControl amenitiesIconControl) {
        ssrTitle.setText(context.getString(ResourceIds3.infantTitle));
        // The infant name is the first format argument and the segments the second.
        if (isInfantSelected()) {
            ssrStatus.setText(context.getString(ResourceIds3.infantSelected, getInfantName(), getInfantSelectedSegs()));
        } else {
            ssrStatus.setText(ResourceIds3.infantNotSelected);
            amenitiesIconControl.setState(9);
        }
    }

    private boolean isEnhancedSSR() {
        return isEnhancedSSR;
    }

    private void drawSelectedState() {
        // The list icon is looked up again from the header, replacing the field set in
        // setUpHeader; state 2 and a white rectangle border give the selected look.
        listIconControl = (IconControl) getHeader().findViewById(AppResourceIds.listIcon);
        listIconControl.setState(2);

        ShapeDrawable border = createRectDrawable(Color.WHITE);
        if(getHeader() != null)
            getHeader().setBackground(border);
    }

    private void drawDefaultState() {
        listIconControl = (IconControl) getHeader().findViewById(AppResourceIds.listIcon);
        listIconControl.setState(1);
        // The theme returns a color resource id, which is resolved to a color value before the
        // border is built.
        int pilihanColor = DeltaApplication.getAppThemeManager().getColorResources().getPrimaryColor();
        ShapeDrawable border = createRectDrawable(getResources().getColor(pilihanColor));

        if(getHeader() != null)
            getHeader().setBackground(border);
    }

    @Override
    public void layoutView() {

        // Only the selected branch refills the header text, so flags set after construction become
        // visible once the component state is the selected one and layoutView runs; the default
        // branch redraws only the border and list icon.
        switch (getComponentState()) {
            case 561733:
                drawSelectedState();
                populateSpecialServices();
                break;
            case 561719:
                drawDefaultState();
                break;
            default:
                break;
        }
    }

    private void populateSpecialServices() {

        Context context = getContext();

        FontApplier fontApplier = new FontApplier(getContext());

        // Title and status live in the header from setUpHeader; the font is applied before the
        // type-specific text is set.
        TextView ssrTitle = (TextView) getHeader().findViewById(AppResourceIds.ssrTitle);
        TextView ssrStatus = (TextView) getHeader().findViewById(AppResourceIds.ssrStatus);
        fontApplier.applyFont(ssrTitle);
        fontApplier.applyFont(ssrStatus);

        IconControl amenitiesIconControl = (IconControl) getHeader().findViewById(AppResourceIds.amenitiesIcon);

        // A type matching none of the constants falls through with no text set and no icon change.
        switch (getSsrType()) {
            case SPECIAL_MEAL:
                specialMealSsrType(context, ssrTitle, ssrStatus, amenitiesIconControl);
                break;
            case WHEELCHAIR:
                wheelchairSsrType(context, ssrTitle, ssrStatus, amenitiesIconControl);
                break;
            case HEARING_IMPAIRED:
                hearingImpairedSsrType(context, ssrTitle, ssrStatus, amenitiesIconControl);
                break;
            case VISUAL_IMPAIRED:
                visualImpairedSsrType(context, ssrTitle, ssrStatus, amenitiesIconControl);
                break;
            case INFANT:
                infantSsrType(context, ssrTitle, ssrStatus, amenitiesIconControl);
                break;
        }
    }

    @Override
    public void onUserSelectControl(int componentState) {

    }

    @Override
    public Object getDataProvider() {
        return passenger;
    }

    @Override
    public void setDataProvider(Object dataProvider) {
        // Anything but a Passenger or null throws ClassCastException; getDataProvider returns the
        // same object.
        passenger = (Passenger) dataProvider;
    }

    /**
     * Returns the blind passenger's selected segments.
     *
     * @return
     */
    public String getBlindSelectedSegs() {
        return blindSelectedSegs;
    }

    public boolean getCanSelect() {
        return canSelect;
    }

    /**
     * Returns the deaf passenger's selected segments.
     *
     * @return
     */
    public String getDeafSelectedSegs() {
        return deafSelectedSegs;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    /**
     * Returns the selected infant name.
     *
     * @return
     */
    public String getInfantName() {
        return infantName;
    }

    /**
     * Returns the infant's selected segments.
     *
     * @return
     */
    public String getInfantSelectedSegs() {
        return infantSelectedSegs;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    /**
     * Returns the meal selected segments.
     *
     * @return
     */
    public String getMealSelectedSegs() {
        return mealSelectedSegs;
    }

    public String getSegments() {
        return segments;
    }

    public void setSegments(String segments) {
        this.segments = segments;
    }

    /**
     * Returns the special meal type.
     *
     * @return
     */
    public String getSpecialMealType() {
        return specialMealType;
    }

    /**
     * Returns SSR Type.
     *
     * @return
     */
    public int getSsrType() {
        return ssrType;
    }

    public void setSsrType(int ssrType) {
        this.ssrType = ssrType;
    }

    /**
     * Returns the WCH selected segments.
     *
     * @return
     */
    public String getWchSelectedSegs() {
        return wchSelectedSegs;
    }

    /**
     * Returns whether or not the visual impairment service is selected.
     *
     * @return
     */
    public boolean isBlindSelected() {
        return isBlindSelected;
    }

    /**
     * Returns whether or not the passenger is deaf and contains any selected segments.
     *
     * @return
     */
    public boolean isDeafSelected() {
        return isDeafSelected;
    }

    /**
     * Returns whether or not the infant is selected.
     *
     * @return
     */
    public boolean isInfantSelected() {
        return isInfantSelected;
    }

    /**
     * Returns true/false based on whether or not the meal is selected.
     *
     * @return
     */
    public boolean isMealSelected() {
        return isMealSelected;
    }

    /**
     * Returns whether or not wheelchair is selected.
     *
     * @return
     */
    public boolean isWchSelected() {
        return isWchSelected;
    }

    public void setBlindSelected(boolean isBlindSelected) {
        this.isBlindSelected = isBlindSelected;
    }

    public void setBlindSelectedSegs(String blindSelectedSegs) {
        this.blindSelectedSegs = blindSelectedSegs;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setDeafSelected(boolean isDeafSelected) {
        this.isDeafSelected = isDeafSelected;
    }

    public void setDeafSelectedSegs(String deafSelectedSegs) {
        this.deafSelectedSegs = deafSelectedSegs;
    }

    /**
     * @param isEnhancedSsr the isEnhancedSsr to set
     */
    public void setEnhancedSSR(boolean isEnhancedSsr) {
        this.isEnhancedSSR = isEnhancedSsr;
    }

    public void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }

    public void setInfantName(String infantName) {
        this.infantName = infantName;
    }

    /**
     * Sets Infant Selection.
     *
     * @param isInfantSelected
     */
    public void setInfantSelected(boolean isInfantSelected) {
        this.isInfantSelected = isInfantSelected;
    }

    public void setInfantSelectedSegs(String infantSelectedSegs) {
        this.infantSelectedSegs = infantSelectedSegs;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public void setMealSelected(boolean isMealSelected) {
        this.isMealSelected = isMealSelected;
    }

    public void setMealSelectedSegs(String mealSelectedSegs) {
        this.mealSelectedSegs = mealSelectedSegs;
    }

    public void setSpecialMealType(String specialMealType) {
        this.specialMealType = specialMealType;
    }

    public void setWchSelected(boolean isWchSelected) {
        this.isWchSelected = isWchSelected;
    }

    public void setWchSelectedSegs(String wchSelectedSegs) {
        this.wchSelectedSegs = wchSelectedSegs;
    }
}
