package app.databinding;

/** Binding of layout frequent_flyer_info, included by PassengerSaveCompanionInfoBinding; the mapper builds it as FrequentFlyerInfoBindingImpl. */
public abstract class FrequentFlyerInfoBinding extends androidx.databinding.ViewDataBinding {
    protected FrequentFlyerInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
