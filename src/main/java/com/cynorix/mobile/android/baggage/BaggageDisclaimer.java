/*
 * Shows a baggage disclaimer during check-in and handles its continue button in one of two ways,
 * chosen by the AUTO_CHECKIN_FLAG intent extra. Without the flag, the activity just returns a
 * result code to its caller. With the flag, it starts the injected controller in the plugin
 * container and asks the presenter to check in. The presenter then calls back through the
 * BaggageDisclaimerActions methods to show loaders, errors or an advisory. Each exit path sets its
 * own result code before finishing.
 */
package com.cynorix.mobile.android.baggage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.baggage.navigation.BaggageDisclaimerActions;
import com.cynorix.mobile.android.baggage.presenters.BaggageDisclaimerPresenter;
import com.cynorix.mobile.android.baggage.viewmodel.BaggageDisclaimerViewModel;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Function;
import com.cynorix.mobile.android.basemodule.commons.tracking.performance.PerformanceLogger;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.checkin.valdator.ValdaTorOmniture;
import com.cynorix.mobile.android.mirivik.ValdaTorController;
import com.cynorix.mobile.util.tracking.Omniture;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

public class BaggageDisclaimer extends BaseActivity implements View.OnClickListener, BaggageDisclaimerActions,
    HasAndroidInjector {
  /**
   * Intent extra read in onCreate; when it is absent the value is false, which selects the plain
   * return path in onClick.
   */
  public static final String AUTO_CHECKIN_FLAG = "com.cynorix.mobile.android.baggage.BaggageDisclaimer.AUTO_CHECKIN_FLAG";
  private boolean valdaTor;
  private ValdaTorOmniture tracker;
  @Inject
  public ValdaTorController valdaTorFeature;
  private BaggageDisclaimerPresenter presenter;
  @Inject
  DispatchingAndroidInjector<Object> dispatchingFragmentInjector;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected fields are set before any restored
    // fragment asks for an injector.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    DataBindingUtil.setContentView(this, R.layout.bag_disclaimer);
    Button ackButton = findViewById(R.id.continue_btn_check_in_disclaimer);
    ackButton.setOnClickListener(this);
    new Omniture(getApplication()).trackCheckInAdvisory();
    tracker = new ValdaTorOmniture(getApplication());
    // Read once here; onClick and presenter.init both act on this cached value.
    valdaTor = getIntent().getBooleanExtra(AUTO_CHECKIN_FLAG, false);
    BaggageDisclaimerViewModel viewModel = new BaggageDisclaimerViewModel();
    // The presenter is built only after injection, because it needs the injected
    // valdaTorFeature.
    presenter = new BaggageDisclaimerPresenter(this, valdaTorFeature, viewModel);
    presenter.init(valdaTor);
    // The button text is read after presenter.init, which received this same viewModel instance.
    ackButton.setText(viewModel.getContinueButtonText());
  }

  @Override
  public void onBackPressed() {
    // Back always returns 40023 with an empty intent. This is distinct from the 40022 that
    // continue returns when the flag is off.
    setResult(40023, new Intent());
    finish();
  }

  public void onClick(View v) {
    // All three values come from intent extras and are null if the caller did not supply them;
    // only the flagged path uses them.
    String flightNumber = getIntent().getStringExtra("com.cynorix.mobile.android.checkin.valdator.presenter.ValdaTorRepo.CONFIRMATION_NUMBER");
    String origin = getIntent().getStringExtra("com.cynorix.mobile.android.checkin.valdator.presenter.ValdaTorRepo.ORIGIN_CODE");
    String destination = getIntent().getStringExtra("com.cynorix.mobile.android.checkin.valdator.presenter.ValdaTorRepo.DESTINATION_CODE");
    if (valdaTor) {
      tracker.trackHazmatAcknowledgementTapped();
      valdaTorFeature.start(R.id.plugin_container,
              getSupportFragmentManager());
      presenter.checkIn(flightNumber, origin, destination, null, null);
    } else {
      PerformanceLogger.startTransaction("Check-in Confirmation");
      setResult(40022, new Intent());
      finish();
    }
  }

  @Override
  public void hideLoader() {
    CustomProgress.removeProgressDialog();
  }

  @Override
  public void finishWithResult() {
    // Result 200 is set here and is also reached through the OK button of the advisory dialog.
    setResult(200);
    finish();
  }

  @Override
  public void showLoader() {
    CustomProgress.showProgressDialog(this, getString(R.string.updating), false);
  }

  @Override
  public void showError(String title, String message) {
    DialogUtils.showCustomAlertDialog(this, title, message, R.string.ok, false, dismissAndFinish());
  }

  @Override
  public void showNetworkError() {
    DialogUtils.showCustomAlertDialog(this, getString(R.string.tech_diff_error), getString(R.string.oops_we_are_sorry), R.string.ok, false, dismissAndFinish());
  }

  @Override
  public void showCustomerAdvisory(String message) {
    // The dialog is not cancelable, so the OK button, which finishes with 200, is the only way to
    // leave it.
    TitleCaseAlertDialog dialog = (TitleCaseAlertDialog) new TitleCaseAlertDialog.Builder(this)
            .setMessage(message)
            .setTitle(R.string.checkin_advisory)
            .setPositiveButton(R.string.ok, ((dialog1, which) -> finishWithResult()))
            .create();
    dialog.setCancelable(false);
    dialog.show();
  }

  /**
   * Shared by both error dialogs: the argument the callback receives is ignored, and the activity
   * finishes with 404.
   */
  private Function dismissAndFinish() {
    return o -> {
      setResult(404);
      finish();
    };
  }

  /**
   * This supplies the injector for fragments hosted here, including whatever valdaTorFeature
   * adds to the plugin container.
   */
  @Override
  public AndroidInjector<Object> androidInjector() {
    return dispatchingFragmentInjector;
  }

  @Override
  protected void applyTheme() {
    setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
  }

  /**
   * onCreate assigns a new tracker, so a replacement set before onCreate is overwritten. It must
   * be set afterwards to take effect in onClick.
   */
  void setValdaTorTracker(ValdaTorOmniture valdaTorOmniture) {
     tracker = valdaTorOmniture;
  }


}
