package app.databinding;

/**
 * Binding of layout skymiles_card, with the views and variables that SkymilesCardFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class SkymilesCardBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout parentContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardHolderName;

    @androidx.annotation.NonNull
    public final android.widget.TextView smNumber;

    @androidx.annotation.NonNull
    public final app.databinding.MedallionContactInfoBinding medallionContactInfo;

    protected SkymilesCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout parentContainer, android.widget.TextView cardHolderName, android.widget.TextView smNumber, app.databinding.MedallionContactInfoBinding medallionContactInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parentContainer = parentContainer;
        this.cardHolderName = cardHolderName;
        this.smNumber = smNumber;
        this.medallionContactInfo = medallionContactInfo;
    }
}
