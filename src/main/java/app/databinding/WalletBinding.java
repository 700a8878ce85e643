/*
 * Declares the typed view references and the two bindable variables that a concrete subclass binds
 * for a wallet item. The constructor stores the nine views it is given and forwards the local
 * field count to ViewDataBinding, which sizes the observable slots. Subclasses supply the two
 * abstract setters that receive the voucher item model and the summary model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherItemViewModel;

import wallet.WalletSummaryModel;

public abstract class WalletBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ImageFetcherView fetcherView;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    /**
     * Protected and marked Bindable so subclasses can read it while binding; callers change it
     * through setWalletViewModel.
     */
    @Bindable
    protected VoucherItemViewModel walletViewModel;

    @Bindable
    protected WalletSummaryModel summaryModel;

    protected WalletBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, ImageFetcherView fetcherView,
                         TextView label, ImageView icon, TextView subtitle, RelativeLayout container, TextView amountText,
                         TextView dateText, TextView statusText) {
        // The base constructor runs first, so the view fields are still unset while it executes;
        // the count passed here fixes how many observable slots subclasses can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.fetcherView = fetcherView;
        this.label = label;
        this.icon = icon;
        this.subtitle = subtitle;
        this.container = container;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public abstract void setWalletViewModel(@Nullable VoucherItemViewModel walletViewModel);

    public abstract void setSummaryModel(@Nullable WalletSummaryModel summaryModel);

}
