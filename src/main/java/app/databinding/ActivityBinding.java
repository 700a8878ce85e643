package app.databinding;

/**
 * Binding of layout activity_upgrade_request, with the members that
 * UpgradeRequestActivity, UpgradeRequestPresenter use. UpgradeRequestActivityBinding adds the
 * layout's views and UpgradeRequestActivityBindingImpl binds them.
 */
public abstract class ActivityBinding extends androidx.databinding.ViewDataBinding {
    protected ActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** The flight dropdown's adapter (the view upgrade_dropdown). */
    public abstract void bindListAdapter(com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter adapter);

    /** The list model the screen shows. */
    public abstract void bindViewModel(app.upgrade.view.UpgradeListViewModel viewModel);

    /** The presenter the screen's check boxes and confirm button call. */
    public abstract void bindPresenter(app.upgrade4.UpgradeRequestPresenter presenter);
}
