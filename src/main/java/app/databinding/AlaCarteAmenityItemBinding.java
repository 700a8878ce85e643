package app.databinding;

/** Binding of layout ala_carte_amenity_item, which binds no variables and whose views no code looks up. */
public class AlaCarteAmenityItemBinding extends app.databinding.LayoutRootBinding {
    public AlaCarteAmenityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
