package app.databinding;

/**
 * Views and variables of layout baggage_claim_status_section_body, which SpannedTextBinding binds.
 */
public abstract class ViewDataBindingBase4 extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView contentText;

    @androidx.databinding.Bindable
    protected app.baggage3.SectionViewModel textModel;

    protected ViewDataBindingBase4(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
    }

    public abstract void setTextModel(@androidx.annotation.Nullable app.baggage3.SectionViewModel textModel);
}
