package app.databinding;

/**
 * Binding of layout skymiles_card, with the views and variables that SkymilesCardFragment uses.
 */
public class SkymilesCardBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout parentContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardHolderName;

    @androidx.annotation.NonNull
    public final android.widget.TextView smNumber;

    @androidx.annotation.NonNull
    public final app.databinding.MedallionContactInfoBinding medallionContactInfo;

    public SkymilesCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, (android.widget.LinearLayout) root.findViewById(app.R.id.parent_container), (android.widget.TextView) root.findViewById(app.R.id.card_holder_name), (android.widget.TextView) root.findViewById(app.R.id.sm_number), new app.databinding.MedallionContactInfoBinding(bindingComponent, root.findViewById(app.R.id.medallion_contact_info)));
    }

    protected SkymilesCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout parentContainer, android.widget.TextView cardHolderName, android.widget.TextView smNumber, app.databinding.MedallionContactInfoBinding medallionContactInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parentContainer = parentContainer;
        this.cardHolderName = cardHolderName;
        this.smNumber = smNumber;
        this.medallionContactInfo = medallionContactInfo;
    }
}
