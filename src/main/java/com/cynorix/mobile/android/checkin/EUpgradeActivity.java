/*
 * Screen offering cabin upgrades during check-in. The presenter builds a DefaultUpgradeViewModel
 * and calls back render, updateTotalPrice, finishWithResult or renderVisualMerchandising through
 * CheckInView. render rebuilds one radio row per upgrade class, each listing its flights'
 * availability, and selection changes go back to the presenter with the chosen index. The last
 * rendered view model is kept in a field read by updateTotalPrice, the click handlers and
 * onSaveInstanceState, so render must run before any of them.
 */
package com.cynorix.mobile.android.checkin;

import app.checkin.flow.EUpgradePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.JsInjectableWebPage;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.checkin.savedstate.EUpgradeInstanceState;
import com.cynorix.mobile.android.checkin.viewmodel.DefaultUpgradeViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.UpgradeClassItem;
import com.cynorix.mobile.android.checkin.viewmodel.UpgradeFlightItem;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.view.MultiLevelRadioGroup;

import java.util.List;
import java.util.Map;

import app.cart.ActivityHelper;

public class EUpgradeActivity extends SpiceActivity implements CheckInView, View.OnClickListener {

    /**
     * Bundle key for the serializable presenter state, written in onSaveInstanceState and read
     * back in onCreate.
     */
    private static final String E_UPGRADE_SAVED_STATE = "eUpgradeSavedState";
    private EUpgradePresenter eUpgradePresenter;
    private DefaultUpgradeViewModel eUpgradeViewModel;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds2.eUpgradeLayout);
        // The presenter must exist before the branch below, since both paths call into it.
        eUpgradePresenter = new EUpgradePresenter(this, new ResourceHelper(this), new ActivityHelper(this));

        // On recreation the saved state is handed to the presenter instead of starting over with
        // renderInitialPage.
        if (savedInstanceState != null) {
            final EUpgradeInstanceState state = (EUpgradeInstanceState) savedInstanceState.getSerializable(E_UPGRADE_SAVED_STATE);
            eUpgradePresenter.restoreState(state);
        } else {
            eUpgradePresenter.renderInitialPage();
        }
    }

    @Override
    public void render(DefaultUpgradeViewModel viewModel) {
        eUpgradeViewModel = viewModel;
        LayoutInflater inflater = LayoutInflater.from(this);
        List<UpgradeClassItem> items = viewModel.getItems();
        View upgradeConfirmationLayout = findViewById(AppResourceIds.upgradeConfirmationLayout);
        upgradeConfirmationLayout.setVisibility(viewModel.getGoneVisibility());
        MultiLevelRadioGroup rgDestinationName = (MultiLevelRadioGroup) findViewById(AppResourceIds.upgradeRadioGroup);
        // Clearing the group first keeps a re-render from stacking a second set of rows.
        rgDestinationName.removeAllViews();
        int radioButtons = items.size();
        for (int i = 0; i < radioButtons; i++) {
            View radioButtonView = getRadioButtonLayoutView(viewModel, items, rgDestinationName, i, inflater);
            rgDestinationName.addView(radioButtonView);
        }
        // The listener is attached after the rows are built, so the setChecked calls made while
        // building run before it is in place.
        rgDestinationName.setOnCheckedChangeListener(eUpgradeCheckedChangeListener(rgDestinationName));
        // Fills the summary bar from the view model just stored.
        updateTotalPrice();
    }

    @NonNull
    private View getRadioButtonLayoutView(DefaultUpgradeViewModel viewModel, List<UpgradeClassItem> items, MultiLevelRadioGroup rgDestinationName, int position, LayoutInflater inflater) {
        View radioButtonLayout;
        UpgradeClassItem upgradeItem = items.get(position);
        radioButtonLayout = inflater.inflate(ResourceIds2.eUpgradeRadioButtonLayout, rgDestinationName, false);

        DeltaAndroidUIUtils.setViewState(radioButtonLayout.findViewById(AppResourceIds.upgradeRadioButton), viewModel.getRadioButtonState());
        TextView tvCabinUpgradeName = (TextView) radioButtonLayout.findViewById(AppResourceIds.cabinUpgradeName);
        tvCabinUpgradeName.setText(upgradeItem.getLabelResId());
        // A tap on the class name goes to this activity's onClick, which passes the label text to
        // showCabins2.
        tvCabinUpgradeName.setOnClickListener(this);

        TextView tvCabinPrice = (TextView) radioButtonLayout.findViewById(AppResourceIds.cabinPrice);
        tvCabinPrice.setText(upgradeItem.getPriceLabel());

        RadioButton radioButton = (RadioButton) radioButtonLayout.findViewById(AppResourceIds.upgradeRadioButton);
        // Only the row whose position equals the view model's selected index starts checked.
        radioButton.setChecked(position == viewModel.getSelectedIndex());

        LinearLayout linearLayout = (LinearLayout) radioButtonLayout.findViewById(AppResourceIds.availabilityContainer);
        List<UpgradeFlightItem> upgradeFlightItems = upgradeItem.getFlights();

        // One availability line per flight of this class, appended to the row's container.
        for (UpgradeFlightItem item : upgradeFlightItems) {
            addAvailabilityView(linearLayout, item, inflater);
        }
        return radioButtonLayout;
    }

    private void addAvailabilityView(LinearLayout linearLayout, UpgradeFlightItem item, LayoutInflater inflater) {
        View availabilityView = inflater.inflate(ResourceIds2.eUpgradeAvailabilityLayout, linearLayout, false);
        // The label, origin and destination all use the flight item's single color resource.
        int color = getResources().getColor(item.getUpgradeColorRes());
        populateTextView((TextView) availabilityView.findViewById(AppResourceIds.flightAvailabilityLabel), color, item.getUpgradeLabelRes());
        populateTextView((TextView) availabilityView.findViewById(AppResourceIds.flightAvailabilityStatus), color, item.getOriginCode());
        populateTextView((TextView) availabilityView.findViewById(AppResourceIds.flightAvailabilityDetail), color, item.getDestinationCode());

        ImageView imageView = (ImageView) availabilityView.findViewById(AppResourceIds.flightAvailabilityIcon);
        imageView.setImageDrawable(ContextCompat.getDrawable(this, item.getUpgradeIconRes()));

        linearLayout.addView(availabilityView);
    }

    /**
     * Overload for string resource ids; the next one takes literal text such as airport codes.
     */
    private void populateTextView(TextView textView, int color, int resId) {
        textView.setText(resId);
        textView.setTextColor(color);
    }

    private void populateTextView(TextView textView, int color, String value) {
        textView.setText(value);
        textView.setTextColor(color);
    }

    @NonNull
    private CompoundButton.OnCheckedChangeListener eUpgradeCheckedChangeListener(final MultiLevelRadioGroup rgDestinationName) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The index comes from the group, not from buttonView, so the presenter gets the
                // group's current selection.
                eUpgradePresenter.onIndexSelected(eUpgradeViewModel, rgDestinationName.getSelectedRadioButtonIndex());
            }
        };
    }

    @Override
    public void updateTotalPrice() {
        TextView passengerCount = (TextView) findViewById(AppResourceIds.passengerCount);
        // Reads eUpgradeViewModel, so it throws if called before render has stored a view model.
        passengerCount.setText(eUpgradeViewModel.getPassengerCountText());
        TextView airportCode = (TextView) findViewById(AppResourceIds.selectedItemCode);
        String itemCode = eUpgradeViewModel.getSelectedItemCode();
        airportCode.setText(itemCode);
        TextView cabinUpgradeName = (TextView) findViewById(AppResourceIds.selectedItemName);
        cabinUpgradeName.setText(eUpgradeViewModel.getSelectedItemName());
        TextView totalPrice = (TextView) findViewById(AppResourceIds.selectedItemPrice);
        totalPrice.setText(eUpgradeViewModel.getSelectedItemPrice());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResourceIds.cabinUpgradeName) {
            TextView textView = (TextView) v;
            // The presenter receives the tapped label's displayed text.
            eUpgradePresenter.showCabins2(eUpgradeViewModel, textView.getText().toString());
        }
    }

    /**
     * Public with a single View parameter, the form an android:onClick layout handler takes.
     */
    public void onContinueButtonClicked(View view) {
        continueWithoutPayment();
    }

    public void onPayNowButtonClicked(View view) {
        eUpgradePresenter.confirmPurchase(eUpgradeViewModel);
    }

    private void continueWithoutPayment() {
        Intent data = new Intent();
        data.putExtra("Continue", true);
        // The caller gets result code 20000 with "Continue" set to true when the user leaves
        // without paying.
        setResult(20000, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel; it returns the same result as Continue.
        continueWithoutPayment();
    }

    @Override
    public void finishWithResult(Map<String, Boolean> data, int resultCode) {
        Intent resultData = new Intent();
        // Each flag supplied by the presenter becomes a boolean extra, then the selected class's
        // label text is added under the upsell key.
        for (Map.Entry<String, Boolean> map : data.entrySet()) {
            resultData.putExtra(map.getKey(), map.getValue());
        }
        resultData.putExtra("com.cynorix.android.upsell_class", getString(eUpgradeViewModel.getSelectedItem().getLabelResId()));
        setResult(resultCode, resultData);
        finish();
    }

    @Override
    public void renderVisualMerchandising(String commonJsCallBackFunctionName, String url) {
        Intent intent = new Intent(this,JsInjectableWebPage.class);
        intent.putExtra(JsInjectableWebPage.JAVASCRIPT_FUNCTION,commonJsCallBackFunctionName);
        intent.putExtra("com.cynorix.mobile.android.webview.ext.url",url);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the presenter's state for the current view model before the superclass writes its
        // own.
        outState.putSerializable(E_UPGRADE_SAVED_STATE, eUpgradePresenter.saveState(eUpgradeViewModel));
        super.onSaveInstanceState(outState);
    }
}
