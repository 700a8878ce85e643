package app.databinding;

/**
 * Binding of layout city_detail, with the views and variables that CityDetailActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class CityDetailBinding extends androidx.databinding.ViewDataBinding {
    protected CityDetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
