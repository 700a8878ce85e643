package app.databinding;

/** Binding of an included layout: the members that FlightSpecificProductModalBinding2, ProductModalBinding use. */
public abstract class SeatExperienceBinding extends androidx.databinding.ViewDataBinding {
    protected SeatExperienceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProductModalViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel productModalViewModel);

    public abstract void setSeatExperience(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel seatExperience);
}
