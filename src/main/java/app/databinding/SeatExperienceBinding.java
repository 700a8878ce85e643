package app.databinding;

/** Binding of layout seat_experience, included by FlightSpecificProductModalBinding2 and ProductModalBinding: it keeps the view model they give it. */
public class SeatExperienceBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel mSeatExperience;

    public SeatExperienceBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setProductModalViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel productModalViewModel) {
        mSeatExperience = productModalViewModel;
    }

    public void setSeatExperience(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel seatExperience) {
        mSeatExperience = seatExperience;
    }
}
