/*
 * Binds a travel document screen: four texts come from a document view model and three click
 * targets are routed to a router object. setValdaTorViewModel raises flag 0x2 and the next pass
 * reads the full name, country, expiry and document number; setPassengerViewModel raises flag 0x1,
 * but the router is read only when a click arrives. All three OnClickListener instances call
 * _internalCallbackOnClick with their source id, which picks the router method. Neither variable
 * is observed, so changes inside a model appear only after a setter or invalidateAll triggers
 * another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkin.flow.ValdaTorRouter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorTravelDocumentViewModel;

public class ValdaTorBinding2 extends ValdaTorBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.header_title, 8);
        sViewsWithIds.put(AppResourceIds.document_label, 9);
        sViewsWithIds.put(AppResourceIds.expiration_label, 10);
        sViewsWithIds.put(AppResourceIds.country_label, 11);
        sViewsWithIds.put(AppResourceIds.footer_icon, 12);
        // These ids take slots 8 to 13 of the 14-slot array; slots 0 to 7 are tagged views, and
        // slot 1, the ImageView, is kept in this class because the superclass has no parameter for
        // it.
        sViewsWithIds.put(AppResourceIds.footer_text, 13);
    }
    // views
    @NonNull
    private final android.widget.ImageView imageView;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    public ValdaTorBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ValdaTorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // This image is the dismiss target: it gets clickListener1, whose source id 1 leads to
        // dismissCheckin.
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.infoText.setTag(null);
        this.noteText.setTag(null);
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        clickListener1 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        clickListener2 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone installs the click listeners and, being part of mask 0x6, also fills
                // the four texts.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids other than 551 and 728 return false and change nothing.
            if (551 == variableId) {
                setPassengerViewModel((ValdaTorRouter) variable);
            }
            else if (728 == variableId) {
                setValdaTorViewModel((com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorTravelDocumentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPassengerViewModel(@Nullable ValdaTorRouter PassengerViewModel) {
        this.passengerViewModel = PassengerViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(551);
        super.requestRebind();
    }

    @Override
    public void setValdaTorViewModel(@Nullable ValdaTorTravelDocumentViewModel ValdaTorViewModel) {
        this.valdaTorViewModel = ValdaTorViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String valdaTorViewModelGetFullNameAndroidContent = null;
        java.lang.String valdaTorViewModelGetCountryOfResidenceName = null;
        java.lang.String valdaTorViewModelGetDocumentNumber = null;
        java.lang.String valdaTorViewModelGetExpirationDate = null;
        com.cynorix.mobile.android.checkin.valdator.viewmodels.ValdaTorTravelDocumentViewModel valdaTorViewModel = this.valdaTorViewModel;

        // Mask 0x6 leaves out 0x1, so setting only the router skips these reads and the text
        // updates; with a null document model all four texts are set to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (valdaTorViewModel != null) {
                    // read valdaTorViewModel.getFullName(getRoot().getContext())
                    valdaTorViewModelGetFullNameAndroidContent = valdaTorViewModel.getFullName(getRoot().getContext());
                    // read valdaTorViewModel.getCountryOfResidenceName()
                    valdaTorViewModelGetCountryOfResidenceName = valdaTorViewModel.getCountryOfResidenceName();
                    // read valdaTorViewModel.getDocumentNumber()
                    valdaTorViewModelGetDocumentNumber = valdaTorViewModel.getDocumentNumber();
                    // read valdaTorViewModel.getExpirationDate()
                    valdaTorViewModelGetExpirationDate = valdaTorViewModel.getExpirationDate();
                }
        }
        // The listener objects never change, so they are attached only on a full invalidation
        // rather than on every model update.
        if ((dirtyFlags & 0x4L) != 0) {

            this.primaryButton.setOnClickListener(clickListener2);
            this.secondaryButton.setOnClickListener(clickListener3);
            this.imageView.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // titleText.setText always resets the text, while TextViewBindingAdapter.setText on
            // the other three skips the update when the text is unchanged.
            this.titleText.setText(valdaTorViewModelGetFullNameAndroidContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, valdaTorViewModelGetCountryOfResidenceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, valdaTorViewModelGetExpirationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, valdaTorViewModelGetDocumentNumber);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // passengerViewModel
        ValdaTorRouter passengerViewModel = this.passengerViewModel;
        // passengerViewModel != null
        boolean passengerViewModelJavaLangObjectNull = false;



        // A click that arrives before a router is set does nothing; with a router set, tapping the
        // primary button (source id 2) calls openHazmat.
        passengerViewModelJavaLangObjectNull = (passengerViewModel) != (null);
        if (passengerViewModelJavaLangObjectNull) {




            // Source ids other than 1, 2 and 3 match no case and are ignored.
            switch(sourceId) {
                case 3: {
                    passengerViewModel.openEditPassport();
                    break;
                }
                case 2: {
                    passengerViewModel.openHazmat();
                    break;
                }
                case 1: {
                    passengerViewModel.dismissCheckin();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passengerViewModel
        flag 1 (0x2L): valdaTorViewModel
        flag 2 (0x4L): invalidate all
        flag mapping end*/
}
