/*
 * Shows a promo-code voucher through data binding. onCreate builds a VoucherItemViewModel from ten
 * of the voucher's fields. It wraps that model in a WalletSummaryModel, passing this activity as
 * both the view and the tracking listener. The bound layout then calls back into the methods here
 * to copy the code, show a toast, open the instructions URL or info page, and report those actions
 * to analytics. Every callback reads the voucher field set in onCreate.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherItemViewModel;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.Voucher;
import app.analytics.AnalyticsFacade;
import app.databinding.WalletBinding;
import wallet.WalletSummaryModel;

public class RedeemPromoCodeVoucherActivity extends BaseActivity implements MyWalletView, MyWalletTrackingListener {

    private Voucher voucher;
    private AnalyticsFacade omniture;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * Copies the text shown in the promoCode view, not the voucher's stored value. It returns
     * false when no clipboard service is available and true once the clip is set.
     */
    @Override
    public boolean copyPromoCode() {
        TextView promoCodeView = (TextView) findViewById(R.id.promoCode);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Promo Code", promoCodeView.getText().toString());

        if (clipboard == null || clip == null)
            return false;

        clipboard.setPrimaryClip(clip);

        return true;
    }

    @Override
    public void trackCopyPromoCode() {
        // Sends the voucher type, product code, promo code, sales partner and brand type along
        // with the copy event.
        omniture.trackVoucherPromoCodeCopy(voucher.getType(), voucher.getProductCode(),
                voucher.getPromoCode(), voucher.getSalesPartnerId(), voucher.getBrandTypeCode());
    }

    @Override
    public void trackAccessUrlClick() {
        // The URL text comes from the redemption instructions object, while the other values come
        // straight from the voucher.
        omniture.trackVoucherAccessUrl(voucher.getType(), voucher.getRedemptionInstructions().getUrlAddrText(),
                voucher.getProductCode(), voucher.getPromoCode(), voucher.getSalesPartnerId(), voucher.getBrandTypeCode());
    }

    @Override
    public void openUrl(String url) {
        // Opens voucher.getInstructionsUrlAddr() with ACTION_VIEW, leaving it to the system to
        // pick the handling app.
        Uri uri = Uri.parse(voucher.getInstructionsUrlAddr());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void openInfoPage(String title, String fullInstructions) {
        // Uses the same two extra keys as RedeemBarcodeVoucherActivity, which are the ones
        // VoucherDisclaimerActivity reads.
        Intent intent = new Intent(this, VoucherDisclaimerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("com.cynorix.mobile.android.voucherDisclaimer", fullInstructions);
        startActivity(intent);
    }

    @Override
    public void showCopySuccessfulToast() {
        Toast toast = Toast.makeText(getApplicationContext(), R.string.voucher_copy_successful, Toast.LENGTH_LONG);
        // Centred with zero offsets, so the toast appears in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void enableAccessUrlButton() {
        findButtonById(R.id.getPromoCodeInstructions).setEnabled(true);
    }

    @Override
    public void loadImageAtBottomOfPageFromUrl(String url) {
        ImageFetcherView imageFetcherView = (ImageFetcherView) findViewById(R.id.uikit_promo_image_view);
        imageFetcherView.setUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WalletBinding binding = DataBindingUtil.
                setContentView(this, R.layout.wallet);
        // The voucher extra must be present, because the next line and every callback call getters
        // on it.
        voucher = getIntent().getParcelableExtra("com.cynorix.mobile.android.voucher");
        omniture = new AnalyticsFacade(getApplication());
        omniture.trackWalletVoucherTap(voucher.getType());

        // The arguments are positional, so their order must match the VoucherItemViewModel
        // constructor exactly.
        VoucherItemViewModel viewModel = new VoucherItemViewModel(voucher.getTitle(),
                voucher.getDescription(),
                voucher.getPromoCode(),
                voucher.getInstructionsShortText(),
                voucher.getInstructionsUrlAddrText(),
                voucher.getInstructionsUrlAddr(),
                voucher.getType(),
                voucher.getDisclaimer(),
                voucher.getValidToDate(),
                voucher.getDetailedImageUrl()
        );
        // This activity is passed twice: once as the MyWalletView and once as the
        // MyWalletTrackingListener.
        WalletSummaryModel summaryModel = new WalletSummaryModel(viewModel, this, this);
        binding.setSummaryModel(summaryModel);
        binding.setWalletViewModel(viewModel);
    }

}
