/*
 * Shows one voucher's barcode screen and keeps an image download manager in step with the activity
 * lifecycle. The manager is initialized in onCreate, started in onStart, resumed in onResume and
 * detached in onStop. The voucher's detailed image is fetched only after the view has been posted,
 * so the request carries the view's measured size. Brightness is raised in onResume and restored
 * in onPause, both only for vouchers whose type is not "PeltaNia".
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.apiclient.CacheableEndpoint;
import com.cynorix.apiclient.DeltaSpiceImageDownloadService;
import com.cynorix.apiclient.SpiceRequestManager;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.ScreenBrightnessController;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.Voucher;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.VoucherImageCallback;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import app.analytics.AnalyticsFacade;

/**
 * Shows one voucher's barcode, title, description and validity date. The voucher comes in as a
 * parcelable extra under "com.cynorix.mobile.android.voucher", and every later step reads it, so
 * that extra must be present.
 */
public class RedeemBarcodeVoucherActivity extends BaseActivity {

    private ScreenBrightnessController autoBrightnessUtils;
    /**
     * Created and initialized in onCreate. Both setBackgroundImage and the lifecycle callbacks use
     * it, so it must exist before onStart.
     */
    private SpiceRequestManager imageDownloadManager;

    private Voucher voucher;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Returns a new manager on every call. onCreate calls it once and keeps the result.
     */
    protected SpiceRequestManager getSpiceRequestManager() {
        return new SpiceRequestManager(DeltaSpiceImageDownloadService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_barcode);
        imageDownloadManager = getSpiceRequestManager();
        // Initialization has to precede the start call in onStart and any image request.
        imageDownloadManager.initialize();

        autoBrightnessUtils = new ScreenBrightnessController(this);
        // Every method below, and each lifecycle callback, reads voucher.getType() or another
        // getter, so a missing extra fails at the first use.
        voucher = getIntent().getParcelableExtra("com.cynorix.mobile.android.voucher");
        trackThisPage(voucher);
        displayVoucherInformation(voucher);
        setBackgroundImage();
        bindInfoIconClickListener();
    }

    private void bindInfoIconClickListener() {
        LinearLayout infoIcon = (LinearLayout) findViewById(R.id.infoIcon);

        // The listener reads the voucher when the icon is tapped, and passes its title and
        // disclaimer under the keys that VoucherDisclaimerActivity expects.
        infoIcon.setOnClickListener(v -> {
            Intent intent = new Intent(RedeemBarcodeVoucherActivity.this, VoucherDisclaimerActivity.class);
            intent.putExtra("title", voucher.getTitle());
            intent.putExtra("com.cynorix.mobile.android.voucherDisclaimer", voucher.getDisclaimer());
            startActivity(intent);
        });
    }

    private void displayVoucherInformation(Voucher voucher) {
        TextView voucherTitle = (TextView) findViewById(R.id.voucherTitle);
        TextView voucherDescription = (TextView) findViewById(R.id.voucherDescription);
        TextView expiryDate = (TextView) findViewById(R.id.validDate);
        TextView barCodeText = (TextView) findViewById(R.id.barCodeNumber);
        voucherTitle.setText(voucher.getTitle());
        voucherDescription.setText(voucher.getDescription());
        // CardExpiryFormatter turns the raw valid-to date into the text shown under the title.
        expiryDate.setText(CardExpiryFormatter.formatValidThru(voucher.getValidToDate()));
        setBarCodeImage(voucher.getBarcode());
        // The barcode number is inserted into a format string resource rather than shown bare.
        barCodeText.setText(getResources().getString(R.string.vouchers_barcode_number, voucher.getBarcodeNumber()));
    }

    private void setBackgroundImage() {
        final String detailedImageUrl = voucher.getDetailedImageUrl();
        final RedeemBarcodeVoucherView voucherView = (RedeemBarcodeVoucherView) findViewById(R.id.barcodeVoucherView);
        View voucherLogo = voucherView.findViewById(R.id.barCodeImage);
        // PeltaNia vouchers hide the barcode but keep its space, because INVISIBLE leaves the
        // layout in place while GONE would collapse it.
        voucherLogo.setVisibility((voucher.getType().equals("PeltaNia")) ? View.INVISIBLE : View.VISIBLE);
        // post places the request on the view's message queue, so the height and width are read
        // after the layout pass rather than during onCreate. The callback then writes the bitmap
        // into this same view.
        voucherView.post(() -> imageDownloadManager.executeImageRequest(
                new CacheableEndpoint(detailedImageUrl, voucherView.getHeight(),
                        voucherView.getWidth()), new VoucherImageCallback(voucherView), RedeemBarcodeVoucherActivity.this));
    }

    /**
     * Draws the barcode bitmap into barCodeImage, the same view that setBackgroundImage hides for
     * PeltaNia vouchers.
     */
    private void setBarCodeImage(String barCode) {
        ImageView barCodeImage = (ImageView) findViewById(R.id.barCodeImage);
        barCodeImage.setImageBitmap(DeltaAndroidUIUtils.generateBarcodeBitmap(barCode));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same PeltaNia test as in onResume, so brightness is restored only for vouchers that
        // raised it.
        if (!voucher.getType().equals("PeltaNia")) {
            autoBrightnessUtils.restoreBrightness();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageDownloadManager.resume();
        // equals is called on getType(), so the voucher's type must not be null here or in
        // onPause.
        if (!voucher.getType().equals("PeltaNia")) {
            autoBrightnessUtils.raiseBrightness();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting the manager here, and detaching it in onStop, ties image requests to the
        // activity being visible.
        imageDownloadManager.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        imageDownloadManager.detach();
    }

    /**
     * A new AnalyticsFacade is made for each call. The parameter is the whole voucher, and only
     * its type is reported.
     */
    private void trackThisPage(Voucher type) {
        AnalyticsFacade omniture = new AnalyticsFacade(getApplication());
        omniture.trackWalletVoucherTap(type.getType());
    }
}
