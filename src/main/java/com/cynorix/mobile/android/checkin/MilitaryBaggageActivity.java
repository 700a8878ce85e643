package com.cynorix.mobile.android.checkin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.android.view.BaseControl;
import com.cynorix.mobile.android.view.OCIButtonControl;
import com.cynorix.mobile.android.view.OCIControl;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.util.tracking.Omniture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lets the user pick which passengers get military bags. On confirm, the unique selection is
 * stored in CheckInManager and returned with RESULT_OK.
 */
public class MilitaryBaggageActivity extends OCIBaseActivity implements CompoundButton.OnCheckedChangeListener {

    private SharedDisplayUtil sharedDisplayUtil;
    private ArrayList<OCIControl> militaryControls;
    private ArrayList<Passenger> selectedMilitaryPassengers, selectedPassengers;
    private TextView numPassengers;
    /**
     * Incremented before each use, so passenger controls get ids 1001, 1002 and so on, in list
     * order.
     */
    private int controlCounter = 1000;
    private CheckBox selectAll;
    private LinearLayout passengerComponentHolder;
    private OCIButtonControl buttonControl;

    @Override
    public void setOCIResponse(BaseResponse ociResponse) {
    }


    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.bag_military);

        Intent selectBagsIntent = getIntent();
        String confirmationNumber = selectBagsIntent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber");
        selectedPassengers = selectBagsIntent.getParcelableArrayListExtra("passengers");
        passengerComponentHolder = (LinearLayout) findViewById(R.id.pass_component_holder_military);
        LinearLayout buttonsHolder = (LinearLayout) findViewById(R.id.buttons_holder_military);
        selectAll = (CheckBox) findViewById(R.id.checkbox_select_all_military);
        selectAll.setOnCheckedChangeListener(this);

        sharedDisplayUtil = new SharedDisplayUtil(getApplicationContext());
        TextView confirmationNumberText = (TextView) findViewById(R.id.conf_number_military);

        numPassengers = (TextView) findViewById(R.id.pass_count_military);
        sharedDisplayUtil.setViewTextWithCurrentTypeface(confirmationNumberText, confirmationNumber);

        selectedMilitaryPassengers = new ArrayList<Passenger>();
        militaryControls = new ArrayList<OCIControl>();

        Omniture trackAction = new Omniture(getApplication());

        buttonControl = new OCIButtonControl(this);
        buttonsHolder.addView(buttonControl);
        buttonControl.setState(5);
        trackAction.trackMilitaryBags();

        createOCIControls();

    }

    @Override
    protected void cleanUpMemberLevelObjectsWithContext() {
        sharedDisplayUtil = null;
        buttonControl = null;
        selectAll = null;
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        // The receiver is registered only between onResume and onPause, so button broadcasts sent
        // while paused are not received.
        lbm.unregisterReceiver(selectReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.cynorix.mobile.android.checkin.OCI_BUTTON_CONTROL_BROADCAST");
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.registerReceiver(selectReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // Back returns RESULT_CANCELED and leaves the selection stored in CheckInManager unchanged.
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    /***
     * Method to remove any duplicate elements from a given ArrayList
     *
     * @param passengerList
     *            - passengerList to be cleansed of duplicates
     * @return - a list of unique passengers
     */
    private ArrayList<Passenger> removeDuplicates(
            ArrayList<Passenger> passengerList) {
        ArrayList<Passenger> traversedPassengers = new ArrayList<Passenger>();
        for (Passenger p : passengerList) {
            // contains relies on Passenger.equals. The first occurrence is kept and the order is
            // preserved.
            if (!traversedPassengers.contains(p)) {
                traversedPassengers.add(p);
            }
        }
        return traversedPassengers;
    }

    private void createOCIControls() {
        ArrayList<Passenger> checkedMilitaryPassengers = CheckInManager
                .getInstance().getSelectedMilitaryPassengers();

        if (selectedPassengers != null) {
            if (!selectedPassengers.isEmpty()) {
                // Select-all is shown only when there is more than one passenger to choose from.
                if  (selectedPassengers.size() > 1) {
                    DeltaAndroidUIUtils.setElementVisibility(selectAll, View.VISIBLE);
                    DeltaAndroidUIUtils.setElementVisibility(findViewById(R.id.select_all_text_military), View.VISIBLE);
                }
            }
            for(Passenger currentPassenger : selectedPassengers) {
                controlCounter += 1;
                OCIControl currentControl = new OCIControl(this, 495653);
                currentControl.setId(controlCounter);
                currentControl
                        .setUserSelectControlListener(militaryListener);
                currentControl.setShownInMilitaryScreen(true);
                currentControl.setDataProvider(currentPassenger);
                militaryControls.add(currentControl);
                passengerComponentHolder.addView(currentControl);

                // A lone passenger is preselected and added to the selection without needing a
                // tap.
                if(selectedPassengers.size() == 1){
                    selectedMilitaryPassengers.add(currentPassenger);
                    currentControl.setSelected(true);
                    currentControl.applyToggleSelectedState();
                    currentControl.setComponentState(561720);
                } else {
                    currentControl.setComponentState(0);
                }
            }

            sharedDisplayUtil.setViewTextWithCurrentTypeface(
                    numPassengers,
                    getString(R.string.passengers_count,
                            selectedPassengers.size()));

            // Restores earlier choices by matching passenger numbers case-insensitively. A stored
            // passenger without a number is skipped, and break stops at its first matching
            // control.
            if ((checkedMilitaryPassengers != null && !checkedMilitaryPassengers.isEmpty())) {
                for (Passenger p : checkedMilitaryPassengers) {
                    for (OCIControl control : militaryControls) {
                        Passenger myPassenger = control.getDataProvider();

                        if (p.getPassengerNumber() != null) {
                            if (p.getPassengerNumber().equalsIgnoreCase(
                                    myPassenger.getPassengerNumber())) {
                                if (control.getComponentState() != 561720) {
                                    control.applyToAllOCI();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only while onCheckedChanged runs, so the control listener does not push select-all
     * back.
     */
    private boolean isSelectAllPressed = false;

    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {

        isSelectAllPressed = isChecked;

        // When the listener changes select-all itself, the flag is set and controls are left
        // alone. This avoids a loop between the checkbox and the controls.
        if (!isUserSelectControlPressed) {
            for (OCIControl control : militaryControls) {
                // Checking select-all calls applyToAllOCI on each control not already in state
                // 561720. Unchecking calls it on every control.
                if(control.getComponentState() != 561720){
                    control.applyToAllOCI();
                }

                if (!isChecked) {
                    control.applyToAllOCI();
                }
            }
        }
        isSelectAllPressed = false;
    }

    private boolean isUserSelectControlPressed = false;

    /**
     * Brings selectedMilitaryPassengers in line with the control's new state, then sets select-all
     * to match whether every control is selected.
     */
    private final BaseControl.OnUserSelectControlListener militaryListener = (control, object) -> {
        isUserSelectControlPressed = true;
        OCIControl source = (OCIControl) control;
        int currentState = source.getComponentState();
        int militaryControlsSize = militaryControls.size();
        boolean [] states = new boolean[militaryControlsSize];
        Arrays.fill(states, false);

        switch(currentState) {
            case 0: {
                if (!selectedMilitaryPassengers.isEmpty()) {
                    // Removes every equal occurrence of the passenger.
                    selectedMilitaryPassengers.removeAll(Collections.singleton(source.getDataProvider()));
                }
                break;
            }
            case 561720:{
                OCIControl childControl;
                Passenger selectedPassenger = (Passenger) object;

                // Every control whose passenger has the same lastNIN.firstNIN key is added. For
                // example, two controls keyed "B.A" both add their passenger, and repeated
                // selections add again. That is why the list is deduplicated before saving.
                String firstNin = selectedPassenger.getLastNIN() + "." + selectedPassenger.getFirstNIN();

                for (OCIControl m : militaryControls) {
                    Passenger p = m.getDataProvider();
                    String comparableNin =  p.getLastNIN() + "." + p.getFirstNIN();

                    if(firstNin.equals(comparableNin)) {
                        childControl = m;
                        Passenger child = childControl.getDataProvider();
                        selectedMilitaryPassengers.add(child);
                    }
                }
                break;
            }
        }

        // states[k] is true when control k is in state 561720.
        for(int k = 0; k < militaryControls.size(); k++){
            if(militaryControls.get(k).getComponentState() == 561720) {
                states[k] = true;
            }
        }

        boolean areAllSelected = true;
        for(int state = 0; state < militaryControlsSize; state++){
            if(states[state] == false){
                areAllSelected = false;
                if(!isSelectAllPressed) {
                    // setChecked fires onCheckedChanged, but isUserSelectControlPressed is still
                    // true, so no control is toggled.
                    selectAll.setChecked(false);
                }
            }
        }
        if(areAllSelected && !isSelectAllPressed){
            selectAll.setChecked(true);
        }
        isUserSelectControlPressed = false;
    };

    private final BroadcastReceiver selectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The default of 0 when the extra is missing falls outside the handled case, so
            // nothing happens.
            int where = intent.getIntExtra("com.cynorix.mobile.android.WHERE", 0);

            switch (where) {
                case 14: {
                    // Duplicates collected by the key matching above are dropped before the
                    // selection is stored.
                    ArrayList<Passenger> uniquePassengers = removeDuplicates(selectedMilitaryPassengers);
                    CheckInManager.getInstance().setSelectedMilitaryPassengers(uniquePassengers);
                    backToSelectBags();
                    break;
                }
            }
        }


        private void backToSelectBags() {
            Intent intent = new Intent();
            // Returns the list just stored in CheckInManager under the selected-passengers key.
            intent.putParcelableArrayListExtra("com.cynorix.mobile.android.baggage.selectedPassengers", CheckInManager.getInstance().getSelectedMilitaryPassengers());
            MilitaryBaggageActivity.this.setResult(RESULT_OK, intent);
            finish();
        }
    };
}
