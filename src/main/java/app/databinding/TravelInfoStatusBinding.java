package app.databinding;

/** Binding of layout add_passenger_travel_info_status, included by PassengerSaveCompanionInfoBinding; the mapper builds it as AddPassengerTravelInfoStatusBinding. */
public abstract class TravelInfoStatusBinding extends app.databinding.LayoutRootBinding {
    protected TravelInfoStatusBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
