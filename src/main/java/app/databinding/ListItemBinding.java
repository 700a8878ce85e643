/*
 * Declares references to the views of an inflated list-item layout and two bindable variables, a
 * click listener and a ListItemModel, and builds instances by inflating that layout through the
 * data binding library. The static inflate overloads hand the layout resource to
 * ViewDataBinding.inflateInternal. The object it returns is cast to this abstract type, so its
 * concrete class supplies the mapped views to the protected constructor and implements both
 * setters. Callers get a binding from inflate and then supply the model and click handler through
 * the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.view.Separator;

import listitem.ListItemModel;

public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    
    @NonNull
    public final AutoScaleTextView autoScaleText;
    
    @NonNull
    public final ImageView icon;
    
    @NonNull
    public final ImageFetcherView imageView;
    
    @NonNull
    public final RadioButton firstRadio;
    
    @NonNull
    public final TextView primaryText;
    
    @NonNull
    public final ConstraintLayout leftLayout;
    
    @NonNull
    public final RadioGroup radioGroup;
    
    @NonNull
    public final TextView secondaryText;
    
    @NonNull
    public final Separator separator;
    
    @NonNull
    public final RadioButton secondRadio;
    
    @NonNull
    public final ConstraintLayout rightLayout;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final TextView tertiaryText;
    
    @Bindable
    protected View.OnClickListener clickHandler;

    
    @Bindable
    protected ListItemModel model;


    /**
     * The views arrive in a different order from the field declarations, so every call must pass
     * each view in exactly this parameter order. _localFieldCount tells ViewDataBinding how many
     * observable slots to track.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView primaryText, TextView secondaryText, RecyclerView recyclerView
        , TextView tertiaryText, ConstraintLayout container, Separator separator
        , ImageView icon, ImageFetcherView imageView, AutoScaleTextView autoScaleText
        , RadioGroup radioGroup, RadioButton firstRadio, RadioButton secondRadio
        , ConstraintLayout leftLayout, ConstraintLayout rightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.recyclerView = recyclerView;
        this.tertiaryText = tertiaryText;
        this.container = container;
        this.separator = separator;
        this.icon = icon;
        this.imageView = imageView;
        this.autoScaleText = autoScaleText;
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);
    public abstract void setModel(@Nullable ListItemModel model);

    /**
     * Same as calling the four-argument overload with DataBindingUtil.getDefaultComponent() as the
     * binding component.
     */
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Still reached by the three-argument overload above, so removing it breaks that path.
     */
    @Deprecated
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast only succeeds when the binding created for this layout extends this class. root
        // and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
        // supplies layout parameters.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds2.list_item, root, attachToRoot, _bindingComponent);
    }
}
