package app.databinding;

/** Binding of layout checkin_intercept_promo_flight_info, which binds no variables and whose views no code looks up. */
public class CheckinInterceptPromoFlightInfoBinding extends app.databinding.LayoutRootBinding {
    public CheckinInterceptPromoFlightInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
