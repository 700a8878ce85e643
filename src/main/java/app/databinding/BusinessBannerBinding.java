package app.databinding;

/** Binding of layout passenger_info_business_banner, included by PassengerSaveCompanionInfoBinding; the mapper builds it as PassengerInfoBusinessBannerBinding. */
public abstract class BusinessBannerBinding extends app.databinding.LayoutRootBinding {
    protected BusinessBannerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
