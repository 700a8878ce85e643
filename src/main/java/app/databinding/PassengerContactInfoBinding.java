package app.databinding;

/** Binding of layout passenger_contact_info, included by PassengerSaveCompanionInfoBinding: it binds no variables. */
public class PassengerContactInfoBinding extends app.databinding.LayoutRootBinding {
    public PassengerContactInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
