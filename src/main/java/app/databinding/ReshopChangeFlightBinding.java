/*
 * Binds a change-flight screen inside a nested scroll view. It covers the flight title and
 * details, the advisory message and its container, the button texts and enabled state, add-flight
 * text visibility, a disclaimer, and a banner that shows only when its view model is present. The
 * change-flight and disclaimer view models are registered as observables at local ids 0 and 1, so
 * their notifications reach onFieldChange and set dirty bits. The banner view model and click
 * handler are stored without observation. executeBindings re-reads only the properties whose bit
 * masks match the pending bits, and three click listeners built once in the constructor route
 * clicks through handleClick to whatever handler is current at click time.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

public class ReshopChangeFlightBinding extends ReshopChangeFlightBindingBase implements com.cynorix.mobile.android.generated.callback.OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views are located by id rather than by binding tag and take slots 10 and 11;
        // no data is bound to them here.
        sViewsWithIds.put(AppResourceIds.notes, 10);
        sViewsWithIds.put(AppResourceIds.notesCheckbox, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the change-flight view model and 1 the disclaimer view model. This matches
        // the updateRegistration calls in their setters and the 2 passed to super.
        switch (localFieldId) {
            case 0 :
                return onChangeReshopChangeFlightViewModel((com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel) object, fieldId);
            case 1 :
                return onChangeReshopDisclaimerViewModel((com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReshopChangeFlightViewModel(com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel ReshopChangeFlightViewModel, int fieldId) {
        // Field id 0 means the whole object changed. Ids 11 and 7 are the two properties tracked
        // on their own: 11 sets 0x10 (add-flight text visibility) and 7 sets 0x20 (action buttons
        // enabled). Any other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReshopDisclaimerViewModel(com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel ReshopDisclaimerViewModel, int fieldId) {
        // Only whole-object notifications from the disclaimer view model mark it dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 change-flight view model, 0x2 disclaimer, 0x4 handler, 0x8 banner view model, 0x10
     * and 0x20 the two single fields, 0x40 full invalidation. 0x80 and 0x100 are only ever set on
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ReshopChangeFlightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the tagged views fill 0 to 9 and the two id-only views take 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReshopChangeFlightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, the change-flight and disclaimer view models.
        super(bindingComponent, root, 2
            , (com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[7]
            );
        this.amexCompanionBanner.setTag(null);
        this.flightDetails.setTag(null);
        this.disclaimer.setTag(null);
        this.flightTitle.setTag(null);
        this.okWeAgree.setTag(null);
        // The root scroll view has no field in the base type, so this class keeps its own
        // reference.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.notesAddNewFlight.setTag(null);
        this.recyclerContainer.setTag(null);
        this.advisoryMessage.setTag(null);
        this.secondaryActionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // Each listener hands its id (1, 2 or 3) back to handleClick. These objects stay in place
        // for the life of the binding, so swapping the handler needs no new listeners.
        mCallback3 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        // The first bind carries 0x40, and 0x40 is the only bit that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so a full invalidation re-reads
                // and reapplies every value and attaches the listeners.
                mDirtyFlags = 0x40L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter or notification that
            // arrives during the pass sets bits on the cleared field and triggers a later pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel reshopChangeFlightViewModel = mReshopChangeFlightViewModel;
        com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel amexCompanionBannerViewModel = mAmexCompanionBannerViewModel;
        SpannableString reshopDisclaimerViewModelDisclaimerText = null;
        int reshopChangeFlightViewModelAdvisoryMessageVisibility = 0;
        java.lang.String reshopChangeFlightViewModelExitButtonText = null;
        int amexCompanionBannerVisibility = 0;
        java.lang.String reshopChangeFlightViewModelActionButtonText = null;
        java.lang.String reshopChangeFlightViewModelChangeFlightTitle = null;
        com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel reshopDisclaimerViewModel = mReshopDisclaimerViewModel;
        java.lang.String reshopChangeFlightViewModelChangeFlightDetails = null;
        int reshopChangeFlightViewModelAddFlightTextVisibility = 0;
        boolean reshopChangeFlightViewModelIsActionButtonsEnabled = false;
        java.lang.String reshopChangeFlightViewModelAdvisoryMessage = null;

        // 0x71 gathers every bit that needs a read from the change-flight view model: 0x1, 0x10,
        // 0x20 and 0x40.
        if ((dirtyFlags & 0x71L) != 0) {


            // Only a whole-object change or full invalidation gets here. The single-field bits
            // 0x10 and 0x20 skip these six reads.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (reshopChangeFlightViewModel != null) {
                        // read reshopChangeFlightViewModel.advisoryMessageVisibility
                        reshopChangeFlightViewModelAdvisoryMessageVisibility = reshopChangeFlightViewModel.getAdvisoryMessageVisibility();
                        // read reshopChangeFlightViewModel.exitButtonText
                        reshopChangeFlightViewModelExitButtonText = reshopChangeFlightViewModel.getExitButtonText();
                        // read reshopChangeFlightViewModel.actionButtonText
                        reshopChangeFlightViewModelActionButtonText = reshopChangeFlightViewModel.getActionButtonText();
                        // read reshopChangeFlightViewModel.changeFlightTitle
                        reshopChangeFlightViewModelChangeFlightTitle = reshopChangeFlightViewModel.getChangeFlightTitle();
                        // read reshopChangeFlightViewModel.changeFlightDetails
                        reshopChangeFlightViewModelChangeFlightDetails = reshopChangeFlightViewModel.getChangeFlightDetails();
                        // read reshopChangeFlightViewModel.advisoryMessage
                        reshopChangeFlightViewModelAdvisoryMessage = reshopChangeFlightViewModel.getAdvisoryMessage();
                    }
            }


            // Example: a notification for field 7 sets 0x20. Since 0x20 & 0x41 is 0, the reads
            // above are skipped. Since 0x20 & 0x61 is nonzero, only isActionButtonsEnabled is
            // read, and later only setEnabled runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (reshopChangeFlightViewModel != null) {
                        // read reshopChangeFlightViewModel.actionButtonsEnabled
                        reshopChangeFlightViewModelIsActionButtonsEnabled = reshopChangeFlightViewModel.isActionButtonsEnabled();
                    }
            }


            // A field 11 notification (bit 0x10) re-reads only the add-flight text visibility.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (reshopChangeFlightViewModel != null) {
                        // read reshopChangeFlightViewModel.addFlightTextVisibility
                        reshopChangeFlightViewModelAddFlightTextVisibility = reshopChangeFlightViewModel.getAddFlightTextVisibility();
                    }
            }
        }
        // Runs when the banner view model is set (0x8) or on full invalidation (0x40). Only the
        // null check decides visibility: VISIBLE when a view model exists, GONE otherwise. No
        // banner property is read.
        if ((dirtyFlags & 0x48L) != 0) {

                    // read amexCompanionBannerViewModel != null
                    boolean amexCompanionBannerViewModelJavaLangObjectNull = (amexCompanionBannerViewModel) != (null);
                    if((dirtyFlags & 0x48L) != 0) {
                        if(amexCompanionBannerViewModelJavaLangObjectNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read amexCompanionBannerViewModel != null ? View.VISIBLE : View.GONE
                    amexCompanionBannerVisibility = ((amexCompanionBannerViewModelJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when the disclaimer view model is set or notified (0x2), or on full invalidation. A
        // null disclaimer view model clears the text to null.
        if ((dirtyFlags & 0x42L) != 0) {

                if (reshopDisclaimerViewModel != null) {
                    // read reshopDisclaimerViewModel.disclaimerText
                    reshopDisclaimerViewModelDisclaimerText = reshopDisclaimerViewModel.getDisclaimerText();
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.amexCompanionBanner.setVisibility(amexCompanionBannerVisibility);
        }
        // With a null change-flight view model these texts become null and the container
        // visibility stays 0 (View.VISIBLE).
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightDetails, reshopChangeFlightViewModelChangeFlightDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightTitle, reshopChangeFlightViewModelChangeFlightTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okWeAgree, reshopChangeFlightViewModelExitButtonText);
            this.recyclerContainer.setVisibility(reshopChangeFlightViewModelAdvisoryMessageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.advisoryMessage, reshopChangeFlightViewModelAdvisoryMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryActionButton, reshopChangeFlightViewModelActionButtonText);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disclaimer, reshopDisclaimerViewModelDisclaimerText);
        }
        // Runs only on full invalidation. The handler is not captured by the listeners, so setting
        // it (bit 0x4, which no mask includes) needs no view work.
        if ((dirtyFlags & 0x40L) != 0) {

            this.okWeAgree.setOnClickListener(mCallback3);
            this.notesAddNewFlight.setOnClickListener(mCallback1);
            this.secondaryActionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.notesAddNewFlight.setVisibility(reshopChangeFlightViewModelAddFlightTextVisibility);
        }
        // With a null change-flight view model the enabled flag defaults to false, so the
        // secondary action button is disabled.
        if ((dirtyFlags & 0x61L) != 0) {

            this.secondaryActionButton.setEnabled(reshopChangeFlightViewModelIsActionButtonsEnabled);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id each listener was built with: 1 is on the add-new-flight text, 2 on
        // the secondary action button and 3 on the agree button. Any other id does nothing.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // reshopChangeFlightsHandler != null
            boolean reshopChangeFlightsHandlerJavaLangObjectNull = false;
            // reshopChangeFlightsHandler
            com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler reshopChangeFlightsHandler = mReshopChangeFlightsHandler;



            // The handler field is read once into a local, so the null check and the call see the
            // same object. With no handler set, the click is ignored.
            reshopChangeFlightsHandlerJavaLangObjectNull = (reshopChangeFlightsHandler) != (null);
            if (reshopChangeFlightsHandlerJavaLangObjectNull) {




                reshopChangeFlightsHandler.addNewFlight();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // reshopChangeFlightsHandler
            com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler reshopChangeFlightsHandler = mReshopChangeFlightsHandler;
            // reshopChangeFlightsHandler != null
            boolean reshopChangeFlightsHandlerJavaLangObjectNull = false;



            // Same pattern as case 1. The agree button leaves the flow through exitReShop, and a
            // null handler ignores the click.
            reshopChangeFlightsHandlerJavaLangObjectNull = (reshopChangeFlightsHandler) != (null);
            if (reshopChangeFlightsHandlerJavaLangObjectNull) {




                reshopChangeFlightsHandler.exitReShop();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // reshopChangeFlightsHandler != null
            boolean reshopChangeFlightsHandlerJavaLangObjectNull = false;
            // reshopChangeFlightsHandler
            com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler reshopChangeFlightsHandler = mReshopChangeFlightsHandler;



            // Same pattern again for the secondary action button, which calls editReShopOffers.
            reshopChangeFlightsHandlerJavaLangObjectNull = (reshopChangeFlightsHandler) != (null);
            if (reshopChangeFlightsHandlerJavaLangObjectNull) {




                reshopChangeFlightsHandler.editReShopOffers();
            }
            break;
        }
        }
    }
    @Override
    public void setAmexCompanionBannerViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel AmexCompanionBannerViewModel) {
        // The banner view model is not registered, so changes inside it don't trigger a rebind;
        // only calling this setter again does.
        this.mAmexCompanionBannerViewModel = AmexCompanionBannerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setReshopDisclaimerViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel ReshopDisclaimerViewModel) {
        // Moves observation at local id 1 to the new disclaimer view model before storing it, so
        // its later notifications reach onFieldChange.
        updateRegistration(1, ReshopDisclaimerViewModel);
        this.mReshopDisclaimerViewModel = ReshopDisclaimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public void setReshopChangeFlightsHandler(@Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler ReshopChangeFlightsHandler) {
        // The handler is not observed and bit 0x4 drives no view update. The new handler takes
        // effect at the next click.
        this.mReshopChangeFlightsHandler = ReshopChangeFlightsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setReshopChangeFlightViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel ReshopChangeFlightViewModel) {
        // Moves observation at local id 0 to the new change-flight view model, so its
        // notifications for field ids 0, 7 and 11 reach onFieldChange.
        updateRegistration(0, ReshopChangeFlightViewModel);
        this.mReshopChangeFlightViewModel = ReshopChangeFlightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setReshopChangeFlightViewModel((com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel) variable);
        }
        else if (96 == variableId) {
            setReshopChangeFlightsHandler((com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler) variable);
        }
        else if (33 == variableId) {
            setAmexCompanionBannerViewModel((com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel) variable);
        }
        else if (95 == variableId) {
            setReshopDisclaimerViewModel((com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
