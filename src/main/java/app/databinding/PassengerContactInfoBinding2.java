package app.databinding;

/** Binding of layout passenger_contact_info, which binds no variables and whose views no code looks up. */
public class PassengerContactInfoBinding2 extends app.databinding.LayoutRootBinding {
    public PassengerContactInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
