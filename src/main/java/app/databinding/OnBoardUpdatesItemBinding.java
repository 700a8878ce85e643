package app.databinding;

/** Binding of layout on_board_updates_item, which binds no variables and whose views no code looks up. */
public class OnBoardUpdatesItemBinding extends app.databinding.LayoutRootBinding {
    public OnBoardUpdatesItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
