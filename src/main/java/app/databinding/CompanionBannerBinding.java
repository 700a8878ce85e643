package app.databinding;

/** Binding of layout passenger_info_companion_banner, included by PassengerSaveCompanionInfoBinding; the mapper builds it as PassengerInfoCompanionBannerBinding. */
public abstract class CompanionBannerBinding extends app.databinding.LayoutRootBinding {
    protected CompanionBannerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
