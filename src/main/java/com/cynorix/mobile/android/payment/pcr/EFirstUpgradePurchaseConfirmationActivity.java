/*
 * Shows the confirmation screen after an upgrade purchase. onCreate reads the confirmation number
 * and upgrade class from the launching intent, and the seat map and checked passengers from the
 * shared CheckInManager singleton. It builds an EFirstUpgradePurchasePresenter with this activity
 * as its view and asks it to load the confirmation. The presenter then reaches the screen through
 * the PurchaseConfirmationView methods here: render, show error, and show or hide the loader. The
 * back button does nothing, so the user cannot step back from this screen.
 */
package com.cynorix.mobile.android.payment.pcr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.core.ServiceFactory;

import app.databinding.PurchaseConfirmationBinding;

import handlers.ChildPassengerBindingHandler;

import java.util.List;

import itinerary.api.PnrApi;

import app.travel.UpgradeFlightSource;

import app.analytics.AnalyticsFacade;

import app.purchase.PurchaseConfirmationView;

import presenters.EFirstUpgradePurchasePresenter;

import apiclient.ApiClientFactory;

import renderers.LegListRenderer;

public class EFirstUpgradePurchaseConfirmationActivity extends SpiceActivity implements PurchaseConfirmationView {

    private ResourceHelper stringResolver;
    private PurchaseConfirmationBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the presenter is created, because
        // renderPurchaseConfirmation and showError both read dataBinding.
        dataBinding = DataBindingUtil.setContentView(this, ResourceIds2.efirst_purchase_confirmation);
        Intent intent = getIntent();
        String confirmationNumber = intent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber");
        // The seat map and passengers come from the CheckInManager singleton, not from the intent,
        // so they must already be filled before this activity starts.
        UpgradeFlightSource seatMap = CheckInManager.getInstance().getSeatMap();
        List<Passenger> passengers = CheckInManager.getInstance().getCheckedPassengers();
        // stringResolver is set before the presenter is built and loaded, because showLoader needs
        // it to look up the "please wait" text.
        stringResolver = new ResourceHelper(this);
        AnalyticsFacade analyticsFacade = new AnalyticsFacade(this.getApplication());
        String upgradeClass = intent.getStringExtra("com.cynorix.android.upsell_class");

        PnrApi pnrApi = ApiClientFactory.build(this, RequestType.V2, appInterceptors, 40).create(PnrApi.class);

        EFirstUpgradePurchasePresenter presenter =
                new EFirstUpgradePurchasePresenter(seatMap, this, new ServiceFactory(this), stringResolver, analyticsFacade, upgradeClass, pnrApi);
        // The presenter receives the passengers and the confirmation number only here, after all
        // of its collaborators were passed to its constructor.
        presenter.loadPurchaseConfirmation(passengers, confirmationNumber);
    }

    @Override
    public void renderPurchaseConfirmation(PurchaseDetailsViewModel viewModel) {
        // Variables 379 and 728 are the same binding ids that UpsellPurchaseConfirmationActivity
        // sets, here with a ChildPassengerBindingHandler as the handler.
        dataBinding.setVariable(379, new ChildPassengerBindingHandler());
        dataBinding.setVariable(728, viewModel);

        List<LegViewModel> legViewModels = viewModel.getLegViewModels();
        RecyclerView legList = (RecyclerView) findViewById(AppResourceIds.legList);
        // The leg rows are drawn into the legList RecyclerView by a LegListRenderer, separately
        // from the data-bound fields above.
        new LegListRenderer(this).render(legViewModels, legList);
    }

    @Override
    public void showError() {
        // The error view is already in the layout and is only made visible; nothing else on the
        // screen is hidden or changed.
        dataBinding.getRoot().findViewById(AppResourceIds.errorView).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader() {
        CustomProgress.showProgress( this, stringResolver.getString(MiriVikResIds.lbl_common_alt_pleaseWait), false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.hideProgress();
    }

    @Override
    public void onBackPressed() {
        // Disable back button
    }
}
