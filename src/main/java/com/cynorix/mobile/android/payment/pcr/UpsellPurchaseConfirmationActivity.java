/*
 * Shows the purchase details after an upsell purchase, and supports two entry paths. If the intent
 * carries an UpsellPurchaseResponse, the presenter receives it and loads the confirmation, then
 * calls back into renderPurchaseConfirmation. If instead it carries a ready
 * PurchaseDetailsViewModel, the activity renders it directly with a DefaultClickHandler. Rendering
 * fills the acknowledgement text, the binding variables, an error list and an expandable list of
 * legs. It also registers a static seat handler that every ProductViewModel uses when it draws
 * passenger rows. When the feature flag is on, onResume asks the presenter to refresh.
 */
package com.cynorix.mobile.android.payment.pcr;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.payment.InfoDialogPresenter;
import com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.ProductViewModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.view.ExpandableLinearLayout;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.services.bean.upsell.UpsellPurchaseResponse;
import com.cynorix.mobile.services.core.ServiceFactory;

import app.databinding.PurchaseDetailsBinding;

import features.FeatureFlags;

import handlers.ClickHandler;
import handlers.DefaultClickHandler;
import handlers.PassengerClickHandler;

import java.util.List;

import presenters.UpsellPurchasePresenter;

import app.purchase.PurchaseConfirmationActivityView;

import app.ui.expandable.DividerDecoration;
import app.ui.expandable.NestedExpandableAdapter;

import app.analytics.AnalyticsFacade;

import itinerary.api.PnrApi;

import apiclient.ApiClientFactory;

public class UpsellPurchaseConfirmationActivity extends SpiceActivity implements PurchaseConfirmationActivityView {

    /**
     * Intent extra keys for the direct-render path: a parcelled PurchaseDetailsViewModel and a
     * boolean that switches the acknowledgement text.
     */
    public static final String EXTRAS_PURCHASE_CONFIRMATION_MODEL = "purchaseConfirmationModel";
    public static final String EXTRAS_PURCHASE_CONFIRMATION_IS_SAP_CONCUR = "purchaseConfirmationIsSapConcur";

    private ResourceHelper stringResolver;
    private PurchaseDetailsBinding dataBinding;
    private PurchaseDetailsViewModel pcrModel;
    private UpsellPurchasePresenter presenter;
    public static final String PURCHASE_FLOW = "flow";
    /**
     * Read only on the direct-render path; on the purchase-response path it stays false.
     */
    private boolean isSapConcur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataBinding = DataBindingUtil.setContentView(this, ResourceIds2.purchase_details);
        Intent intent = getIntent();

        PnrApi pnrApi = ApiClientFactory.build(this, RequestType.V2, appInterceptors, 40).create(PnrApi.class);

        ServiceFactory s = new ServiceFactory(this);
        stringResolver = new ResourceHelper(this);
        AnalyticsFacade analyticsFacade = new AnalyticsFacade(this.getApplication());
        String upsellType = intent.getStringExtra("com.cynorix.android.upsell_class");
        presenter = new UpsellPurchasePresenter(this, s,
                upsellType, stringResolver, analyticsFacade, new InfoDialogPresenter(getLayoutInflater(), new AlertDialog.Builder(this)), pnrApi);

        // The response path takes priority; if both extras are present, the model extra is
        // ignored. If neither is present, nothing is rendered.
        if (intent.hasExtra(UpsellPurchaseResponse.class.getName())) {
            UpsellPurchaseResponse upsellResponse = intent.getParcelableExtra(UpsellPurchaseResponse.class.getName());
            presenter.setPurchaseResponse(upsellResponse);
            presenter.loadPurchaseConfirmation();
        } else {
            if (intent.hasExtra(EXTRAS_PURCHASE_CONFIRMATION_MODEL)) {
                pcrModel = intent.getParcelableExtra(EXTRAS_PURCHASE_CONFIRMATION_MODEL);
                presenter.setPurchaseDetails(pcrModel);
                // Without this extra the flag keeps its default of false, which also matches the
                // getBooleanExtra fallback.
                if(intent.hasExtra(EXTRAS_PURCHASE_CONFIRMATION_IS_SAP_CONCUR)) {
                    isSapConcur=intent.getBooleanExtra(EXTRAS_PURCHASE_CONFIRMATION_IS_SAP_CONCUR, false);
                }
                renderPurchaseConfirmation(pcrModel, new DefaultClickHandler());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs on every resume, including the first one after onCreate, but only while
        // the CHILD_PROXIMITY feature is enabled.
        if (new FeatureFlags().isEnabled(Feature.CHILD_PROXIMITY)) {
            presenter.refreshZenroTra();
        }
    }

    @Override
    public void renderPurchaseConfirmation(PurchaseDetailsViewModel viewModel, ClickHandler clickHandler) {

        // The acknowledgement text is built first; when the flag is set, it is passed into the
        // alternate builder rather than replaced outright.
        Spanned purchaseAck =  viewModel.getPurchaseAcknowledgement(this);
        if (isSapConcur) {
            purchaseAck =  viewModel.getPurchaseAcknowledgementForSapConcur(this,purchaseAck);
        }
        dataBinding.subtitleText.setText(purchaseAck);
        dataBinding.setVariable(379, clickHandler);
        dataBinding.setVariable(728, viewModel);

        RecyclerView legList = (RecyclerView) findViewById(AppResourceIds.legList);
        legList.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView errorList = (RecyclerView) findViewById(AppResourceIds.errorList);
        errorList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The error list is bound straight to the view model's error strings through
        // ErrorMessageAdapter.
        errorList.setAdapter(new ErrorMessageAdapter(viewModel.getErrors()));

        int seperatorColorResId = DeltaApplication.getAppThemeManager().getColorResources().getDividerColor();
        // This decoration is handed to NestedExpandableAdapter, and a second, separate decoration
        // with the same color is added to legList below.
        DividerDecoration mExpandableLegsDividerDecoration = new DividerDecoration(this, new Rect(0, 0, 0, 1),
                new ColorDrawable(getResources().getColor(seperatorColorResId)));

        List<LegViewModel> legViewModels = viewModel.getLegViewModels();

        // The first leg is marked expanded in the model so it starts open; an empty or missing
        // list skips this step.
        if (!ListUtils.isEmpty(legViewModels)) {
            legViewModels.get(0).setExpanded(true);
        }

        // Set event handler
        ProductViewModel.setSeatHandler(new PassengerClickHandler(viewModel,this,this, viewModel.getChannel()));

        // setSeatHandler has already run at this point, because bind in ProductViewModel reads the
        // static handler whenever a product row is bound.
        NestedExpandableAdapter expandableLegsAdapter = new NestedExpandableAdapter(null, null, legViewModels, mExpandableLegsDividerDecoration);
        legList.addItemDecoration(new DividerDecoration(this, new Rect(0, 0, 0, 1),
                new ColorDrawable(getResources().getColor(seperatorColorResId))));
        legList.setAdapter(expandableLegsAdapter);

        // Initial state of the segment(s)
        for(int i =0 ; i < legList.getChildCount(); ++i) {
            // Every child of legList is assumed to be an ExpandableLinearLayout; the loop only
            // reaches rows that are already attached at this moment.
            ExpandableLinearLayout segment = (ExpandableLinearLayout) legList.getChildAt(i);
            boolean expand = (i == 0); // Expand first segment only
            // The first segment is opened and every later segment is closed, which matches the
            // expanded flag set on leg 0 above.
            segment.changeState(expand);
        }
    }

    @Override
    public void showError() {
        dataBinding.getRoot().findViewById(AppResourceIds.errorView).setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.showProgress(this, stringResolver.getString(MiriVikResIds.lbl_common_alt_pleaseWait), false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.hideProgress();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Disable back button
    }

    @Override
    protected void applyTheme() {
        // The theme comes from the application theme manager's default style, not from a fixed
        // resource.
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }
}
