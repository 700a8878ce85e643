/*
 * Shows one passport record and lets the user view, edit, save, delete or scan it. onCreate reads
 * the passport data and two account ids from the launching intent. It shows a read-only fragment
 * for verified data and an editable one otherwise, and wires the cancel, save and delete buttons.
 * With the "airline_comms_passport" toggle on, save and delete call PassportApiViewModel, and the
 * observed DialogState decides the outcome: after a delete the form is reset, after a save the
 * screen finishes with a result code, and on an error the message goes to the field state. With
 * the toggle off, each button is handed to PassportEditPresenter. A passport scan result is pushed
 * into the presenter and then into the editable fragment.
 */
package com.cynorix.mobile.android.profile;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType;
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity;
import com.cynorix.mobile.android.core.domain.paxinfo.ManagePaxInfoDataSource;
import com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment;
import com.cynorix.mobile.android.profile.fragment.PassportInfoReadOnlyFragment;
import com.cynorix.mobile.android.profile.presenter.EditableViewSwitcher;
import com.cynorix.mobile.android.profile.presenter.PassportEditPresenter;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.profile.viewmodel.PassportApiViewModel;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.android.profile.viewmodel.PassportViewModel;
import com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

import com.cynorix.mobile.android.databinding.PassportInfoBinding;
import factory.PassportApiViewModelFactory;

import addressstate.DialogState;

import mapper.PassportResponseMapper;

public class PassportInfoActivity extends PassportInfoActivityBase implements EditableViewSwitcher {
    /**
     * Field state shared with the presenter: the observer clears or fills it, save and delete
     * focus it, and switchToEditableView resets it.
     */
    private PassportViewModel viewModel;
    private PassportInfoEditableFragment editableFragment;
    private PassportEditPresenter presenter;
    private ProfileTracker omniture;
    private PassportApiViewModel passportApiViewModel;
    private PassportInfoViewModel passportInfoViewModel;
    private PassportResponseMapper passportResponseMapper;
    /**
     * The fragment now in fl_content; it is cast to ProfileViewModelProvider for the presenter and
     * in initializePassportInfoViewModel, so both fragment types must implement that interface or
     * the cast throws ClassCastException.
     */
    private Fragment fragment;
    /**
     * Set to true by onDeleteClicked and to false by onSaveClicked on the toggle path; the result
     * observer reads it to choose between resetting to an empty form and finishing the screen.
     */
    private boolean isDeleteClicked;
    private String skymilesNumber;
    private String userId;
    /**
     * Set only after a successful delete; from then on, back and cancel finish with the result
     * code instead of a plain finish.
     */
    private boolean refreshRequiredOnProfilePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PassportInfoBinding binding = DataBindingUtil.setContentView(this, R.layout.passport_info);
        Intent intent = getIntent();
        // The launching intent must carry a "passportData" extra, since it is dereferenced below
        // with no check.
        PassportResponse passportDetails = intent.getParcelableExtra("passportData");

        skymilesNumber = intent.getStringExtra("skymilesNumber");
        userId = intent.getStringExtra("userID");

        viewModel = new PassportViewModel(passportDetails.getPassportData(), new ResourceHelper(this));
        omniture = new ProfileTracker(this);

        binding.setViewModel(new ProfilePassportViewModel(passportDetails.getPassportData(), new StringResolver(this)));
        // The binding's first pass sets the buttons' presenter listeners (no presenter is given); this screen's own go after.
        binding.executePendingBindings();

        addClickListeners(binding);

        // A fragment triggers scanning by posting a "SCAN_PASSPORT" fragment result, and this
        // listener is registered only on devices that support the scanner.
        if (ListUtils.isScannerSupported(this)) {
            getSupportFragmentManager().setFragmentResultListener("SCAN_PASSPORT", this, (requestKey, result) -> navigateToPassportScan());
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the earlier fragment, so it
        // is reused instead of choosing a new one from the data.
        fragment = supportFragmentManager.findFragmentById(R.id.fl_content);

        if (fragment == null) {
            // Verified passport data gets the read-only fragment and unverified data the editable
            // one.
            if (passportDetails.getPassportData().isPassportDataVerified()) {
                fragment = PassportInfoReadOnlyFragment.newInstance(passportDetails);
            } else {
                fragment = PassportInfoEditableFragment.newInstance(passportDetails);
            }
        }
        // editableFragment stays unset while the read-only fragment is shown; switchToEditableView
        // assigns it later.
        if (fragment instanceof PassportInfoEditableFragment) {
            editableFragment = (PassportInfoEditableFragment) fragment;
        }

        passportResponseMapper = new PassportResponseMapper(new CountryCodeRepository(this), getResources());

        presenter = new PassportEditPresenter(this, this, (ProfileViewModelProvider) fragment, this, passportResponseMapper, viewModel);

        passportApiViewModel = new ViewModelProvider(this, new PassportApiViewModelFactory(
                new ManagePaxInfoDataSource())).get(PassportApiViewModel.class);

        // Each emitted state first clears the field state, so an earlier error message does not
        // outlive the next result.
        passportApiViewModel.getResult().observe(this, dialogState -> {
            viewModel.clearFieldState();
            if (dialogState instanceof DialogState.Hidden) {
                omniture.trackLegacyApiSuccess("manage profile passport");
                // A successful delete swaps in an empty editable form and marks the profile page
                // for refresh; a successful save finishes with the result code.
                if (isDeleteClicked) {
                    refreshRequiredOnProfilePage = true;
                    switchToEditableView();
                } else {
                    navigateBackWithResult();
                }
            } else if (dialogState instanceof DialogState.Error) {
                DialogState.Error error = (DialogState.Error) dialogState;
                omniture.trackLegacyApiFailure("manage profile passport", error.getErrorMessage());
                viewModel.updateField(error.getErrorMessage(), error.getErrorTitle());
            }
        });
        replaceCurrentFragmentWith(supportFragmentManager, fragment);
    }

    private void replaceCurrentFragmentWith(FragmentManager supportFragmentManager, Fragment fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment)
                .commit();
    }

    private void addClickListeners(PassportInfoBinding binding) {
        binding.cancelButton.setOnClickListener(view -> onCancelClicked());
        binding.savePassportInfoBtn.setOnClickListener(view -> onSaveClicked());
        binding.deletePassportInfoBtn.setOnClickListener(view -> onDeleteClicked());
    }

    @Override
    public void onBackPressed() {
        // When the editable view is shown or a delete has happened, the result code is set and
        // finish() is called; super.onBackPressed() still runs afterwards.
        if (presenter.isEditableViewShown() || refreshRequiredOnProfilePage) {
            navigateBackWithResult();
        }

        super.onBackPressed();
    }

    public void onCancelClicked() {
        // With the toggle on, cancel finishes directly and passes the result code only when a
        // delete has made the profile page stale; with it off, the presenter decides.
        if (togglesManager.isFeatureEnabled("airline_comms_passport")) {
            if (refreshRequiredOnProfilePage) {
                navigateBackWithResult();
            } else {
                navigateBack();
            }
        } else {
            presenter.navigateBack();
        }
    }

    public void onSaveClicked() {
        // The "zulu_passenger_info" toggle chooses the update endpoint over the save endpoint and
        // is also passed to the request mapper.
        boolean isMdcZero = togglesManager.isFeatureEnabled("zulu_passenger_info");
        if (togglesManager.isFeatureEnabled("airline_comms_passport")) {
            // Fills passportInfoViewModel through the current fragment's callback before the
            // checks below read it.
            initializePassportInfoViewModel();
            // The API is called only when hasValidationErrors() returns true; otherwise the method
            // returns without calling it and leaves isDeleteClicked unchanged.
            if (!passportInfoViewModel.hasValidationErrors()) {
                return;
            }
            viewModel.focusField();

            if (isMdcZero) {
                passportApiViewModel.updatePassportInfo(passportResponseMapper.mapToRequest(passportInfoViewModel, isMdcZero),
                        skymilesNumber, userId, togglesManager.isFeatureEnabled("new_passport_info"), getResources());
            } else {
                passportApiViewModel.savePassportInfo(passportResponseMapper.mapToRequest(passportInfoViewModel,
                        isMdcZero), togglesManager.isFeatureEnabled("new_passport_info"), getResources());
            }

            // Cleared so that a Hidden result for this save finishes the screen instead of
            // resetting the form.
            isDeleteClicked = false;
        } else {
            presenter.savePassport(isMdcZero);
        }
    }

    public void onDeleteClicked() {
        if (togglesManager.isFeatureEnabled("airline_comms_passport")) {
            initializePassportInfoViewModel();
            viewModel.focusField();
            if (togglesManager.isFeatureEnabled("zulu_passenger_info")) {
                // With "zulu_passenger_info" on, the delete sends the account ids, passport number
                // and the three name parts; otherwise it sends only the passport number.
                passportApiViewModel.deletePassport(skymilesNumber, userId, passportInfoViewModel.getPassportNumber(), passportInfoViewModel.getFirstName(), passportInfoViewModel.getMiddleName(), passportInfoViewModel.getLastName(), togglesManager.isFeatureEnabled("zulu_passenger_info"), getResources());
            } else {
                passportApiViewModel.deletePassportInfo(passportInfoViewModel.getPassportNumber(), getResources());
            }

            // Marks the pending call as a delete so a Hidden result resets the form rather than
            // closing the screen.
            isDeleteClicked = true;
        } else {
            presenter.deletePassport();
        }
    }

    @Override
    public void navigateBackWithResult() {
        // The result code must be set before finish() for the caller to receive it.
        setResult(12345);

        finish();
    }

    @Override
    public void switchToEditableView() {
        // A new editable fragment with an empty PassportResponse replaces the current one; the
        // presenter's data loader is pointed at it and the view model is reset, so no deleted data
        // stays on screen.
        editableFragment = PassportInfoEditableFragment.newInstance(new PassportResponse());
        fragment = editableFragment;

        replaceCurrentFragmentWith(getSupportFragmentManager(), editableFragment);

        presenter.setDataLoader(editableFragment);
        viewModel.resetPassport();
    }

    private void initializePassportInfoViewModel() {
        ((ProfileViewModelProvider) fragment).fetchViewModel(viewModel -> this.passportInfoViewModel = viewModel);
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    public void navigateToPassportScan() {
        Intent intent = new Intent(this, ScannerActivity.class);
        intent.putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.PASSPORT.getExtraValue());
        scannerLauncher.launch(intent);
    }

    /**
     * Registered in a field initializer, which is before the activity reaches STARTED, as the
     * Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> scannerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only RESULT_OK with a data intent carries a scan; any other result is ignored.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            PassportScannable passportData = result.getData().getParcelableExtra(ScannerActivity.EXTRA_SCANNABLE);

            if (passportData != null) {
                // The presenter takes the scanned data first, and then the editable fragment
                // refreshes its views from it.
                presenter.updateScannable(passportData);
                editableFragment.updateUI();
            }
        }
    });

}
