package app.databinding;

/** Binding of layout seat_experience, which binds no variables and whose views no code looks up. */
public class SeatExperienceBinding2 extends app.databinding.LayoutRootBinding {
    public SeatExperienceBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
