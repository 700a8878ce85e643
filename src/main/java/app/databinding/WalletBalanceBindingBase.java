package app.databinding;

/**
 * Views and variables of layout loyalty_card_details, which WalletBalanceBinding binds.
 */
public abstract class WalletBalanceBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView balanceTrailingImage;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout2;

    @androidx.annotation.NonNull
    public final android.widget.ImageView balanceImageStart;

    @androidx.annotation.NonNull
    public final android.widget.ImageView balanceImageEnd;

    @androidx.annotation.NonNull
    public final android.widget.ImageView balanceSecondaryImageStart;

    @androidx.annotation.NonNull
    public final android.widget.ImageView balanceSecondaryImageEnd;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout balanceSecondaryLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView5;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel medallionContactViewModel;

    protected WalletBalanceBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView balanceTrailingImage, android.widget.LinearLayout linearLayout2, android.widget.ImageView balanceImageStart, android.widget.ImageView balanceImageEnd, android.widget.ImageView balanceSecondaryImageStart, android.widget.ImageView balanceSecondaryImageEnd, android.widget.LinearLayout rootLayout, android.widget.LinearLayout balanceSecondaryLayout, android.widget.TextView textView, android.widget.TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceTrailingImage = balanceTrailingImage;
        this.linearLayout2 = linearLayout2;
        this.balanceImageStart = balanceImageStart;
        this.balanceImageEnd = balanceImageEnd;
        this.balanceSecondaryImageStart = balanceSecondaryImageStart;
        this.balanceSecondaryImageEnd = balanceSecondaryImageEnd;
        this.rootLayout = rootLayout;
        this.balanceSecondaryLayout = balanceSecondaryLayout;
        this.textView = textView;
        this.textView5 = textView5;
    }

    public abstract void setMedallionContactViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel medallionContactViewModel);
}
