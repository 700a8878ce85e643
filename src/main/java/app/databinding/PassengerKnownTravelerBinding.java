/*
 * Binds a known-traveler popup: a close button that asks the activity listener to dismiss the
 * popup, and an info text built from the view model. Each setter stores its value, sets its own
 * dirty bit, notifies observers and requests a rebind. executeBindings reads the dirty mask once
 * under the lock, builds the text with the root view's context, and attaches the click callback on
 * a full pass. Clicks reach handleClick through mCallback1, which reads the listener at click
 * time, so a listener set after binding still takes effect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerKnownTravelerViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

public class PassengerKnownTravelerBinding extends BasePassengerKnownTravelerBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The views listed here take slots 3 to 9. Slots 0 to 2 hold the root, the close button
        // and the info text, as the constructor's casts show, which gives the 10 slots passed to
        // mapBindings.
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.knownTravelerTitle, 3);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.knownTravelerTopDivider, 4);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.knownTravelerContent, 5);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.knownTravelerDescription, 6);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.knownTravelerFooter, 7);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.knownTravelerFooterText, 8);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.knownTravelerBottomDivider, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Override
    public final void handleClick(int buttonNumber, View theView) {
        // Reads the field into a local once, so the null check and the call see the same listener
        // even if setActivityListener runs in between. A null listener makes the click do nothing.
        PassengerInformationActivityListener livePassengerActivityListener = activityListener;

                    if (livePassengerActivityListener != null) {
                        livePassengerActivityListener.dismissPopup();
                    }
    }

    /**
     * Bit 0x1 means the view model changed, 0x2 the listener changed and 0x4 a full invalidate.
     * The starting value -1 marks all of them pending.
     */
    private long mDirtyFlags = -1L;

    public PassengerKnownTravelerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PassengerKnownTravelerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.closeButton.setTag(null);
        this.knownTravelerInfoText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listener is attached to the close button only on a pass with bit 0x4 set, so it is
        // created here once and reused.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 417 goes to the view model and id 695 to the activity listener. Any other id
            // returns false.
            if (417 == variableId) {
                setKnownTravelerViewModel((PassengerKnownTravelerViewModel) variable);
            }
            else if (695 == variableId) {
                setActivityListener((PassengerInformationActivityListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setKnownTravelerViewModel(@Nullable PassengerKnownTravelerViewModel KnownTravelerViewModel) {
        this.knownTravelerViewModel = KnownTravelerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(417);
        super.requestRebind();
    }
    @Override
    public void setActivityListener(@Nullable PassengerInformationActivityListener LivePassengerActivityListener) {
        this.activityListener = LivePassengerActivityListener;
        synchronized(this) {
            // executeBindings never tests 0x2, because the listener is read only at click time.
            // Setting the bit still makes hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(695);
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
            // Copies and clears the mask inside the lock, so changes that arrive during this pass
            // set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString knownTravelerViewModelText = null;
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerKnownTravelerViewModel knownTravelerViewModel = this.knownTravelerViewModel;

        // 0x5 covers the view-model bit and the full-invalidate bit. After
        // setKnownTravelerViewModel the mask is 0x1, and 0x1 & 0x5 = 1, so the text is rebuilt.
        // After only setActivityListener the mask is 0x2, so the text is left alone. A null view
        // model yields null text.
        if ((dirtyFlags & 0x5L) != 0) {
            knownTravelerViewModelText = knownTravelerViewModel != null ? knownTravelerViewModel.getKnownTravelerInfoText(getRoot().getContext()) : null;
        }
        // Only a full invalidate (0x4) attaches the click listener again, because the callback
        // object never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.knownTravelerInfoText, knownTravelerViewModelText);
        }
    }
}
