package wallet;

import com.cynorix.mobile.android.mydelta.wallet.MyWalletTrackingListener;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletView;
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherItemViewModel;

/**
 * Click handler of a promo-code voucher page (the wallet layout's summaryModel): the info icon
 * opens the voucher's disclaimer, the promo code box copies the code, and the access button
 * opens the voucher's instructions address.
 */
public class WalletSummaryModel {

    private final VoucherItemViewModel viewModel;
    private final MyWalletView view;
    private final MyWalletTrackingListener trackingListener;

    public WalletSummaryModel(VoucherItemViewModel viewModel, MyWalletView view, MyWalletTrackingListener trackingListener) {
        this.viewModel = viewModel;
        this.view = view;
        this.trackingListener = trackingListener;
        // The access button is only of use when the voucher carries an instructions address.
        if (viewModel.getTerms() != null && !viewModel.getTerms().isEmpty()) {
            view.enableAccessUrlButton();
        }
    }

    public void onInfoClick() {
        view.openInfoPage(viewModel.getTitle(), viewModel.getDisclaimer());
    }

    public void onPromoCodeCopy() {
        if (view.copyPromoCode()) {
            view.showCopySuccessfulToast();
            trackingListener.trackCopyPromoCode();
        }
    }

    public void onAccessUrlClick() {
        trackingListener.trackAccessUrlClick();
        view.openUrl(viewModel.getTerms());
    }
}
