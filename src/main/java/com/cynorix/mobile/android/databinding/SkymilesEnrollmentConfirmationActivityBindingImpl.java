/*
 * Binds the enrollment confirmation layout to a view model, a presenter and a fetch callback. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes those bits, rereads only the view-model getters behind them, and writes visibility, text
 * and an image URL into the views. Change events from the registered view model set one bit per
 * property, so a single property change touches only its own views. Four click callbacks built in
 * the constructor are attached on a full rebind and consult the presenter only at click time, so a
 * presenter change needs no view update.
 */
package com.cynorix.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

/**
 * Serves as the Listener for the generated click callbacks; their clicks arrive in
 * _internalCallbackOnClick.
 */
public class SkymilesEnrollmentConfirmationActivityBindingImpl extends SkymilesEnrollmentConfirmationActivityBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 15 to 18 in the bindings
        // array; they are passed to the superclass but never updated here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 15);
        sViewsWithIds.put(R.id.congratulations_heading, 16);
        sViewsWithIds.put(R.id.linearLayout7, 17);
        sViewsWithIds.put(R.id.linearLayout8, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public SkymilesEnrollmentConfirmationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a 19-slot array, slots 0 to 18, which the private constructor then
        // casts slot by slot to each view's type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SkymilesEnrollmentConfirmationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable local fields; local field 0 is the view model
        // registered in setViewModel.
        super(bindingComponent, root, 1
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[13]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[12]
            );
        this.amexPromoImage.setTag(null);
        this.bookAFlight.setTag(null);
        this.buttonApplyNow.setTag(null);
        this.congratulationsDescription.setTag(null);
        this.loginToMyDelta.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.milesBalanceContainer.setTag(null);
        this.numberOfMiles.setTag(null);
        this.partialError.setTag(null);
        this.skymilesNumberView.setTag(null);
        this.viewMyTrip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 4);
        mCallback23 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x80 set, and every mask tested in executeBindings includes it, so the
        // first pass reads all getters and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already covers every group of views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or change event until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A matching id is cast to the setter's parameter type, so a value of the wrong type
        // throws ClassCastException; unknown ids return false.
        boolean variableSet = true;
        if (549 == variableId) {
            setPresenter((com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter) variable);
        }
        else if (543 == variableId) {
            setPnrFetcherCallback((com.cynorix.mobile.android.PnrFetchListener) variable);
        }
        else if (729 == variableId) {
            setViewModel((viewmodel.EnrollmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter Presenter) {
        // Bit 0x2 appears in no mask in executeBindings, so this rebind writes no view; mPresenter
        // is read again when a click arrives.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(549);
        super.requestRebind();
    }
    @Override
    public void setPnrFetcherCallback(@Nullable com.cynorix.mobile.android.PnrFetchListener PnrFetcherCallback) {
        // Like the presenter, this callback is read only when viewMyTrip is clicked, so bit 0x4
        // triggers no view writes.
        this.mPnrFetcherCallback = PnrFetcherCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(543);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable viewmodel.EnrollmentViewModel ViewModel) {
        // Registers the new view model as local field 0, moving the change listener off any
        // earlier one so its property events reach onFieldChange. Bit 0x1 is in every mask except
        // the listener-only 0x80 test, so all view-model-driven views are refreshed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(729);
        super.requestRebind();
    }

    /**
     * The link listener is kept for the screen; the view model already sends its links to it, so
     * no view reads it.
     */
    @Override
    public void setListener(@Nullable com.cynorix.mobile.android.skyMilesEnrollment.MyDeltaLinkListener Listener) {
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.skyMilesEnrollment.customControls.viewmodel.CongratulationsScreenViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.skyMilesEnrollment.customControls.viewmodel.CongratulationsScreenViewModel ViewModel, int fieldId) {
        // A change to all properties sets 0x1, which, as in setViewModel, rereads every view-model
        // group.
        if (fieldId == com.cynorix.mobile.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 434) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 432) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 730) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unlisted property ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter presenter = mPresenter;
        com.cynorix.mobile.android.PnrFetchListener pnrFetcherCallback = mPnrFetcherCallback;
        // These defaults remain when the view model or a ViewState is null: visibility 0, which is
        // View.VISIBLE, and null text or URL.
        int viewMyTripButtonVisibilityViewStateGetVisibility = 0;
        java.lang.String milesLabelViewModelGetMilesLabel = null;
        int bookAFlightButtonVisibilityViewStateGetVisibility = 0;
        int loginToMyDeltaButtonVisibilityViewStateGetVisibility = 0;
        com.cynorix.mobile.android.skyMilesEnrollment.customControls.viewmodel.CongratulationsScreenViewModel viewModel = mViewModel;
        int amexPromoImageVisibilityViewStateGetVisibility = 0;
        java.lang.String partialErrorMessageViewModelGetPartialErrorMessage = null;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState amexPromoImageVisibilityViewState = null;
        java.lang.String skyMilesNumberViewModelGetSkyMilesNumber = null;
        java.lang.String amexPromoUrlViewModelGetAmexPromoUrl = null;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState balanceMilesRowVisibilityViewState = null;
        int balanceMilesRowVisibilityViewStateGetVisibility = 0;
        android.text.SpannableString descriptionViewModelGetDescription = null;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState partialErrorVisibilityViewState = null;
        int partialErrorVisibilityViewStateGetVisibility = 0;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState manageProfileLinkViewStateViewState = null;
        int manageProfileLinkViewStateViewStateGetVisibility = 0;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState loginToMyDeltaButtonVisibilityViewState = null;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState bookAFlightButtonVisibilityViewState = null;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState viewMyTripButtonVisibilityViewState = null;

        // Tested for 0x1 or 0x80. The texts, the URL and the three visibilities that have no
        // property bit of their own are reread only when the whole view model is replaced or
        // changes.
        if ((dirtyFlags & 0x81L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getMilesLabel()
                    milesLabelViewModelGetMilesLabel = viewModel.getMilesLabel();
                    // read viewModel.getPartialErrorMessage()
                    partialErrorMessageViewModelGetPartialErrorMessage = viewModel.getPartialErrorMessage();
                    // read viewModel.getAmexPromoImageVisibility()
                    amexPromoImageVisibilityViewState = viewModel.getAmexPromoImageVisibility();
                    // read viewModel.getSkyMilesNumber()
                    skyMilesNumberViewModelGetSkyMilesNumber = viewModel.getSkyMilesNumber();
                    // read viewModel.getAmexPromoUrl()
                    amexPromoUrlViewModelGetAmexPromoUrl = viewModel.getAmexPromoUrl();
                    // read viewModel.getDescription()
                    descriptionViewModelGetDescription = viewModel.getDescription();
                    // read viewModel.getBalanceMilesRowVisibility()
                    balanceMilesRowVisibilityViewState = viewModel.getBalanceMilesRowVisibility();
                    // read viewModel.getPartialErrorVisibility()
                    partialErrorVisibilityViewState = viewModel.getPartialErrorVisibility();
                }


                // Each ViewState is null-checked on its own; a null one leaves its view at
                // visibility 0.
                if (amexPromoImageVisibilityViewState != null) {
                    // read viewModel.getAmexPromoImageVisibility().getVisibility()
                    amexPromoImageVisibilityViewStateGetVisibility = amexPromoImageVisibilityViewState.getVisibility();
                }
                if (balanceMilesRowVisibilityViewState != null) {
                    // read viewModel.getBalanceMilesRowVisibility().getVisibility()
                    balanceMilesRowVisibilityViewStateGetVisibility = balanceMilesRowVisibilityViewState.getVisibility();
                }
                if (partialErrorVisibilityViewState != null) {
                    // read viewModel.getPartialErrorVisibility().getVisibility()
                    partialErrorVisibilityViewStateGetVisibility = partialErrorVisibilityViewState.getVisibility();
                }
        }
        // Tested for 0x89, so the manage-profile state is also reread when its own bit 0x8 is set.
        if ((dirtyFlags & 0x89L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getManageProfileLinkViewState()
                    manageProfileLinkViewStateViewState = viewModel.getManageProfileLinkViewState();
                }


                if (manageProfileLinkViewStateViewState != null) {
                    // read viewModel.getManageProfileLinkViewState().getVisibility()
                    manageProfileLinkViewStateViewStateGetVisibility = manageProfileLinkViewStateViewState.getVisibility();
                }
        }
        // The remaining groups follow the same pattern: 0xa1 covers the login button state, 0x91
        // the book-a-flight state and 0xc1 the view-my-trip state.
        if ((dirtyFlags & 0xa1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLoginToMyDeltaButtonVisibility()
                    loginToMyDeltaButtonVisibilityViewState = viewModel.getLoginToMyDeltaButtonVisibility();
                }


                if (loginToMyDeltaButtonVisibilityViewState != null) {
                    // read viewModel.getLoginToMyDeltaButtonVisibility().getVisibility()
                    loginToMyDeltaButtonVisibilityViewStateGetVisibility = loginToMyDeltaButtonVisibilityViewState.getVisibility();
                }
        }
        if ((dirtyFlags & 0x91L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getBookAFlightButtonVisibility()
                    bookAFlightButtonVisibilityViewState = viewModel.getBookAFlightButtonVisibility();
                }


                if (bookAFlightButtonVisibilityViewState != null) {
                    // read viewModel.getBookAFlightButtonVisibility().getVisibility()
                    bookAFlightButtonVisibilityViewStateGetVisibility = bookAFlightButtonVisibilityViewState.getVisibility();
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getViewMyTripButtonVisibility()
                    viewMyTripButtonVisibilityViewState = viewModel.getViewMyTripButtonVisibility();
                }


                if (viewMyTripButtonVisibilityViewState != null) {
                    // read viewModel.getViewMyTripButtonVisibility().getVisibility()
                    viewMyTripButtonVisibilityViewStateGetVisibility = viewMyTripButtonVisibilityViewState.getVisibility();
                }
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The promo image and the apply-now button share one visibility value, so they are
            // shown and hidden together.
            this.amexPromoImage.setVisibility(amexPromoImageVisibilityViewStateGetVisibility);
            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageUrl(this.amexPromoImage, amexPromoUrlViewModelGetAmexPromoUrl);
            this.buttonApplyNow.setVisibility(amexPromoImageVisibilityViewStateGetVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.congratulationsDescription, descriptionViewModelGetDescription);
            this.milesBalanceContainer.setVisibility(balanceMilesRowVisibilityViewStateGetVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberOfMiles, milesLabelViewModelGetMilesLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partialError, partialErrorMessageViewModelGetPartialErrorMessage);
            this.partialError.setVisibility(partialErrorVisibilityViewStateGetVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skymilesNumberView, skyMilesNumberViewModelGetSkyMilesNumber);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.bookAFlight.setVisibility(bookAFlightButtonVisibilityViewStateGetVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.loginToMyDelta.setVisibility(loginToMyDeltaButtonVisibilityViewStateGetVisibility);
        }
        // Listeners are attached only on a full rebind. The callbacks are final and read state at
        // click time, so they never need re-attaching.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView5.setOnClickListener(mCallback22);
            this.mboundView6.setOnClickListener(mCallback23);
            this.mboundView8.setOnClickListener(mCallback24);
            this.viewMyTrip.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // mboundView7 is shown or hidden by the manage-profile ViewState.
            this.mboundView7.setVisibility(manageProfileLinkViewStateViewStateGetVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.viewMyTrip.setVisibility(viewMyTripButtonVisibilityViewStateGetVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id handed to each callback in the constructor.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter presenter = mPresenter;



                // A click that arrives before a presenter is set does nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.openTermsLink();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.openPrivacyLink();
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.openProfileTab();
                }
                break;
            }
            case 4: {
                // pnrFetcherCallback
                com.cynorix.mobile.android.PnrFetchListener pnrFetcherCallback = mPnrFetcherCallback;
                // presenter
                com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Only the presenter is null-checked; pnrFetcherCallback is passed on as it
                    // is, null included.
                    presenter.continueEnrollment(pnrFetcherCallback);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): pnrFetcherCallback
        flag 3 (0x8L): manageProfileLinkViewState
        flag 4 (0x10L): bookAFlightButtonVisibility
        flag 5 (0x20L): loginToMyDeltaButtonVisibility
        flag 6 (0x40L): viewMyTripButtonVisibility
        flag 7 (0x80L): null
    flag mapping end*/
}
