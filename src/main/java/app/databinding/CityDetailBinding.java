package app.databinding;

/**
 * Binding of layout city_detail, with the views and variables that CityDetailActivity uses.
 */
public class CityDetailBinding extends app.databinding.LayoutRootBinding {
    public CityDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected CityDetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
