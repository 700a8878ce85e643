/*
 * Shows the club results for one airport, whose code arrives in the launching intent under
 * AIRPORT_CODE. onCreate builds a view model, repository and fetcher and hands them to the
 * presenter. It runs the presenter's init and updatePeltaNiaJSON steps, then inflates the
 * data-bound layout and passes it a map-based selection handler, the presenter, the membership
 * type adapter and the view model. The remaining methods implement AirportSkyClubsResultActions:
 * they open an info screen or embedded web page for a chosen id, show or hide a loading dialog,
 * and show alert dialogs for errors or when no club is found. The view model field is shared
 * between onCreate and launchCityPeltaNiaInfo, which reads the rules and guest-permission URLs
 * from it.
 */
package com.cynorix.mobile.android.peltania;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.airportmaps.presenters.DorvoMexPresenter;
import com.cynorix.mobile.android.airportmaps.utils.MapManager;
import com.cynorix.mobile.android.airportmaps.utils.MapsUtil;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.citydetail.CityPeltaNiaInfo;
import com.cynorix.mobile.android.database.airport.AirportPeltaNiaFetcher;
import com.cynorix.mobile.android.database.repository.AirportRepository;
import com.cynorix.mobile.android.databinding.AirportSkyClubsResultBinding;
import com.cynorix.mobile.android.peltania.adapter.MembershipTypeAdapter;
import com.cynorix.mobile.android.peltania.handler.AirportPeltaNiaSelectionHandler;
import com.cynorix.mobile.android.peltania.navigator.AirportSkyClubsResultActions;
import com.cynorix.mobile.android.peltania.presenter.AirportSkyClubsResultPresenter;
import com.cynorix.mobile.android.peltania.viewmodel.AirportSkyClubsResultViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.configurations.FeatureChecker;

public class AirportSkyClubsResultActivity extends BaseActivity implements AirportSkyClubsResultActions {

    /**
     * Holds the dialog most recently created by showProgressDialog; hideProgressDialog dismisses
     * whatever this field points to.
     */
    private ProgressDialog dialog;
    /**
     * Intent extra key under which callers must put the airport code; if the extra is absent,
     * getStringExtra yields null and that null is what presenter.init receives.
     */
    public static final String AIRPORT_CODE = "com.cynorix.mobile.android.peltania.AirportSkyClubsResultActivity.AirportCode";
    /**
     * Kept as a field, not a local, so launchCityPeltaNiaInfo can read the URLs stored in it after
     * onCreate has returned.
     */
    private AirportSkyClubsResultViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String airportCode = getIntent().getStringExtra(AIRPORT_CODE);
        AirportRepository airportRepository = new AirportRepository(this);
        viewModel = new AirportSkyClubsResultViewModel();
        AirportPeltaNiaFetcher fetcher = new AirportPeltaNiaFetcher(this);
        AirportSkyClubsResultPresenter presenter = new AirportSkyClubsResultPresenter(viewModel, airportRepository, this, fetcher);
        // The presenter is set up before setContentView, so the bindings below start from whatever
        // state init and updatePeltaNiaJSON leave in the view model.
        presenter.init(airportCode);
        presenter.updatePeltaNiaJSON(fetcher, new FeatureChecker());
        // The adapter is taken from the presenter only after both setup calls above have run.
        MembershipTypeAdapter membershipTypeAdapter = presenter.getMembershipTypeAdapter();
        AirportSkyClubsResultBinding skyclubsResultBinding =
                DataBindingUtil.setContentView(this, R.layout.airport_skyclubs);
        // One MapsUtil instance is shared by the DorvoMexPresenter and the MapManager built on the
        // next lines.
        MapsUtil mapsUtil = new MapsUtil(this);
        DorvoMexPresenter dorvoMexPresenter = new DorvoMexPresenter(mapsUtil);
        skyclubsResultBinding.setHandler(new AirportPeltaNiaSelectionHandler(new MapManager(mapsUtil, dorvoMexPresenter)));
        skyclubsResultBinding.setPresenter(presenter);
        skyclubsResultBinding.setMembershipTypeAdapter(membershipTypeAdapter);
        skyclubsResultBinding.setViewModel(viewModel);
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void launchCityPeltaNiaInfo(final int sky_clubId) {
        // 3: international clubs info, 1: club rules, 2: guest permissions
        if(sky_clubId == 3) {
            Intent intent = new Intent(AirportSkyClubsResultActivity.this,
                    CityPeltaNiaInfo.class);
            intent.putExtra("com.cynorix.mobile.android.id", sky_clubId);
            startActivity(intent);
        } else {
            // Every id other than 3 ends up here, including ids with no matching URL; the page is
            // requested with load type 20.
            Intent peltaNiaInfo = new Intent(this, DeltaEmbeddedWeb.class);
            peltaNiaInfo.putExtra("loadUrl_Type", 20);
            // url stays null for any id other than 1 or 2; for example, id 5 reaches the putExtra
            // below with null, which passes through StringUtils.neverNull first.
            String url = null;
            if(sky_clubId == 1) {
                url = viewModel.getPeltaNiaRulesUrl();
            } else if(sky_clubId == 2) {
                url = viewModel.getPeltaNiaGuestPermissionsUrl();
            }
            peltaNiaInfo.putExtra("com.cynorix.mobile.android.embeddedWebUrl", StringUtils.neverNull(url));
            startActivity(peltaNiaInfo);
        }
    }

    @Override
    public void showErrorDialogAndNavigateBack(Exception e) {
        // The exception is logged under TAG at error level before the alert is shown.
        DLog.log(TAG, e, Log.ERROR);
        DeltaAndroidUIUtils.showCustomAlertDialogAndFinish(this, getString(R.string.tech_diff_error),
                getString(R.string.oops_we_are_sorry), R.string.ok);
    }

    @Override
    public void showProgressDialog() {
        // Each call builds a new dialog and replaces the reference in the field.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.loading_updating));
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // dialog is still null here if showProgressDialog has not run in this activity.
        DialogUtils.safeDismissDialog(dialog);
    }

    @Override
    public void showNoPeltaNiaAlert() {
        // Uses the same alert helper as the error path, but with the no-club message and without
        // logging anything.
        DeltaAndroidUIUtils.showCustomAlertDialogAndFinish(this, getString(R.string.no_sky_club),
                getString(R.string.oops_we_are_sorry), R.string.ok);
    }
}
