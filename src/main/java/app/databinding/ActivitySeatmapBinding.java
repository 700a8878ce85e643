package app.databinding;

/** Binding of layout activity_seatmap, which binds no variables and whose views no code looks up. */
public class ActivitySeatmapBinding extends app.databinding.LayoutRootBinding {
    public ActivitySeatmapBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
