package app.databinding;

/**
 * Binding of layout activity_companion_search, with the members that CompanionSearchActivity uses;
 * ActivityCompanionSearchBinding implements it.
 */
public abstract class CompanionSearchActivityBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewDataBinding companionRecycler;

    protected CompanionSearchActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.databinding.ViewDataBinding companionRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companionRecycler = companionRecycler;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.CompanionSearchViewModel viewModel);
}
