package app.databinding;

/**
 * Variables of layout skymiles_enrollment_confirmation_activity that EnrollmentConfirmationActivity sets;
 * SkymilesEnrollmentConfirmationActivityBinding adds the layout's views and its Impl binds them.
 */
public abstract class EnrollmentConfirmationBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected viewmodel.EnrollmentViewModel mViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter mPresenter;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.skyMilesEnrollment.MyDeltaLinkListener mListener;

    protected EnrollmentConfirmationBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable viewmodel.EnrollmentViewModel viewModel);

    @androidx.annotation.Nullable
    public viewmodel.EnrollmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter presenter);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setListener(@androidx.annotation.Nullable com.cynorix.mobile.android.skyMilesEnrollment.MyDeltaLinkListener listener);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.skyMilesEnrollment.MyDeltaLinkListener getListener() {
        return mListener;
    }
}
