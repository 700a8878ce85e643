package app.databinding;

/**
 * Views and variables of layout tax_breakdown_dialog, which TaxBreakdownDialogBinding2 binds.
 */
public abstract class TaxBreakdownDialogBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout carrierSurchargesLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView companionCertificateNoteView;

    @androidx.annotation.NonNull
    public final app.databinding.TaxBreakdownGroupBinding airTransportationChargesGroup;

    @androidx.annotation.NonNull
    public final app.databinding.TaxBreakdownGroupBinding miscellaneousChargesGroup;

    @androidx.annotation.NonNull
    public final android.widget.TextView nonRefundableNoteView;

    @androidx.annotation.NonNull
    public final android.widget.Button taxDetailsItemDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView pageTitleView;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView parentLayoutId;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxDetailsNoteView;

    @androidx.annotation.NonNull
    public final app.databinding.LinkWithArrowBinding linkWithArrow;

    @androidx.annotation.NonNull
    public final app.databinding.TaxBreakdownGroupBinding taxesAndFeesGroup;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout taxDetailsScrollview;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.TaxBreakdownDialogViewModel mViewModel;

    protected TaxBreakdownDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout carrierSurchargesLayout, android.widget.TextView companionCertificateNoteView, app.databinding.TaxBreakdownGroupBinding airTransportationChargesGroup, app.databinding.TaxBreakdownGroupBinding miscellaneousChargesGroup, android.widget.TextView nonRefundableNoteView, android.widget.Button taxDetailsItemDivider, android.widget.TextView pageTitleView, android.widget.ScrollView parentLayoutId, android.widget.TextView taxDetailsNoteView, app.databinding.LinkWithArrowBinding linkWithArrow, app.databinding.TaxBreakdownGroupBinding taxesAndFeesGroup, android.widget.LinearLayout taxDetailsScrollview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carrierSurchargesLayout = carrierSurchargesLayout;
        this.companionCertificateNoteView = companionCertificateNoteView;
        this.airTransportationChargesGroup = airTransportationChargesGroup;
        this.miscellaneousChargesGroup = miscellaneousChargesGroup;
        this.nonRefundableNoteView = nonRefundableNoteView;
        this.taxDetailsItemDivider = taxDetailsItemDivider;
        this.pageTitleView = pageTitleView;
        this.parentLayoutId = parentLayoutId;
        this.taxDetailsNoteView = taxDetailsNoteView;
        this.linkWithArrow = linkWithArrow;
        this.taxesAndFeesGroup = taxesAndFeesGroup;
        this.taxDetailsScrollview = taxDetailsScrollview;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.TaxBreakdownDialogViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.TaxBreakdownDialogViewModel getViewModel() {
        return mViewModel;
    }
}
