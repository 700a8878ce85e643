/*
 * Binds a bag search form to a BagSearchViewModel and a BagsSearchBinder click handler, with
 * two-way text binding on the tracking number field. The view model sits in observable slot 1 and
 * the ButtonModel returned by its getState in slot 0. Changes on either set bits in mDirtyFlags,
 * while the handler is not observed and sets its own bit only when reassigned. executeBindings
 * reads only the values whose bits are set, then pushes text, hint, listeners, enabled state,
 * visibility and the error and loader bindings to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.GenderBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText;
import ui.notice.NoticeState;
import app.databinding2.ViewBindingAdapters;
import ui.text.ActionBinding;
import ui.text.ButtonModel;
import ui.text.ErrorState;
import binders.BagsSearchBinder;
import app.baggage3.BagSearchViewModel;

public class PassengerFormBinding extends BagsSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * It reads the passengerFormViewModel field at the moment of each edit, so input typed while
     * no model is set is dropped.
     */
    private InverseBindingListener textWatcherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getTrackingNumber()
            String userInput = TextViewBindingAdapter.getTextString(editText);
            BagSearchViewModel ViewModel = passengerFormViewModel;
            if (ViewModel != null) {
                ViewModel.setTrackingNumber(userInput);
            }
        }
    };
    /**
     * Bits: 0x1 the state ButtonModel (also set by field 230 on the view model), 0x2 the view
     * model, 0x4 the handler. 0x8 and 0x10 are fields 262 and 433 on the ButtonModel. 0x20, 0x40,
     * 0x80 and 0x100 are fields 691, 607, 57 and 606 on the view model, and 0x200 is a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // There are no includes; the three id-only views take slots 6 to 8, after the six tagged
        // views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bag_id, 6);
        sViewsWithIds.put(R.id.linear_layout, 7);
        sViewsWithIds.put(R.id.text_view, 8);
    }

    public PassengerFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PassengerFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the ButtonModel from getState, 1 for the view model.
        super(bindingComponent, root, 2
                , (StyledEditText) bindings[2], (LinearLayout) bindings[7], (EditTextControl) bindings[4], (ScrollView) bindings[0]
                , (ImageView) bindings[3], (Button) bindings[5], (TextView) bindings[8], (Spinner) bindings[1], (TextView) bindings[6]
        );
        this.editText.setTag(null);
        this.editTextControl.setTag(null);
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.button.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, and it is the only bit that installs
            // the text watcher.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (379 == variableId) {
            setPassengerClickHandler((BagsSearchBinder) variable);
        } else if (728 == variableId) {
            setPassengerFormViewModel((BagSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onValidationChanged((ButtonModel) object, fieldId);
            case 1:
                return onFormViewModelChanged((BagSearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onValidationChanged(ButtonModel viewModel, int fieldId) {
        // Field 262 (bit 0x8) reruns only bindErrorDialog and field 433 (bit 0x10) only
        // bindLoader, while 0 (bit 0x1) reruns both.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 262) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 433) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFormViewModelChanged(BagSearchViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 230) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 691) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 607) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 606) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPassengerClickHandler(@Nullable BagsSearchBinder PassengerClickHandler) {
        this.passengerClickHandler = PassengerClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    public void setPassengerFormViewModel(@Nullable BagSearchViewModel PassengerFormViewModel) {
        // Example: a new view model sets 0x2, which matches every mask except 0x204 and 0x200.
        // Every value is reread, but the image listener and the text watcher are kept.
        updateRegistration(1, PassengerFormViewModel);
        this.passengerFormViewModel = PassengerFormViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits set during this pass start another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BagsSearchBinder passengerClickHandler = this.passengerClickHandler;
        BagSearchViewModel passengerFormViewModel = this.passengerFormViewModel;

        java.lang.String passengerFormViewModelHint = null;
        ErrorState validationErrorState = null;
        android.view.View.OnClickListener imageClickListener = null;
        AdapterView.OnItemSelectedListener itemSelectedListener = null;
        EditTextControl.OnEditTextListener editTextListener = null;
        ButtonModel validation = null;
        int passengerFormViewModelBagTagVisibilityVisibility = 0;
        ActionBinding validationActionBinding = null;
        android.view.View.OnClickListener searchClickListener = null;
        boolean passengerFormViewModelIsSearchEnabled = false;
        java.lang.String passengerFormViewModelTrackingNumber = null;

        // 0x3ff is the union of all ten bits. The defaults above stand for a null model: null
        // strings, visibility 0 (View.VISIBLE), and search disabled.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // The resolver is called even when the view model is null, with null as the hint.
            if ((dirtyFlags & 0x242L) != 0) {
                // resolve passengerFormViewModel.hint against the root context
                passengerFormViewModelHint = ResourceResolver.resolveString(passengerFormViewModel != null ? passengerFormViewModel.getHint() : null, getRoot().getContext());
            }
            if ((dirtyFlags & 0x222L) != 0) {

                    if (passengerFormViewModel != null) {
                        // read passengerFormViewModel.trackingNumber
                        passengerFormViewModelTrackingNumber = passengerFormViewModel.getTrackingNumber();
                    }
            }

                if ((dirtyFlags & 0x206L) != 0) {

                        if (passengerClickHandler != null) {
                            // The image listener does not depend on the view model, so it is
                            // refreshed only when the handler changed (0x204). With a null handler
                            // the listeners stay null, and whichever ones this pass applies are
                            // cleared from the views.
                            if ((dirtyFlags & 0x204L) != 0) {
                                imageClickListener = passengerClickHandler.getImageClickListener();
                            }
                            editTextListener = passengerClickHandler.getEditTextListener(passengerFormViewModel);
                            searchClickListener = passengerClickHandler.getSearchClickListener(passengerFormViewModel);
                            itemSelectedListener = passengerClickHandler.getItemSelectedListener(passengerFormViewModel);
                        }
                }
                if ((dirtyFlags & 0x282L) != 0) {

                        if (passengerFormViewModel != null) {
                            // read passengerFormViewModel.bagTagVisibility
                            NoticeState passengerFormViewModelBagTagVisibility = passengerFormViewModel.getBagTagVisibility();

                            // A missing view model or NoticeState leaves visibility at 0, so the
                            // image is shown.
                            if (passengerFormViewModelBagTagVisibility != null) {
                                // read passengerFormViewModel.bagTagVisibility.visibility
                                passengerFormViewModelBagTagVisibilityVisibility = passengerFormViewModelBagTagVisibility.getVisibility();
                            }
                        }
                }
                if ((dirtyFlags & 0x21bL) != 0) {

                        if (passengerFormViewModel != null) {
                            // read passengerFormViewModel.state
                            validation = passengerFormViewModel.getState();
                        }
                        // Replaces the ButtonModel watched in slot 0. With no model or no state,
                        // validation is null and slot 0 is left unobserved.
                        updateRegistration(0, validation);


                        if (validation != null) {
                            // Each sub-value is read only under its own mask, so a field 262
                            // change does not reread the action binding and a field 433 change
                            // does not reread the error state.
                            if ((dirtyFlags & 0x20bL) != 0) {
                                // read passengerFormViewModel.state.errorState
                                validationErrorState = validation.getContent();
                            }
                            if ((dirtyFlags & 0x213L) != 0) {
                                // read passengerFormViewModel.state.actionBinding
                                validationActionBinding = validation.getState();
                            }
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (passengerFormViewModel != null) {
                            // read passengerFormViewModel.searchEnabled
                            passengerFormViewModelIsSearchEnabled = passengerFormViewModel.isSearchEnabled();
                        }
                }
        }
        if ((dirtyFlags & 0x222L) != 0) {
            // On the full-rebind pass, this text is written before the watcher is attached below,
            // so that first write does not go back through textWatcherListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, passengerFormViewModelTrackingNumber);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            this.editText.setHint(passengerFormViewModelHint);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textWatcherListener);
        }
        if ((dirtyFlags & 0x206L) != 0) {
            this.editTextControl.setOnEditTextListener(editTextListener);
            this.button.setOnClickListener(searchClickListener);
            GenderBindingAdapter.setOnItemSelectedListener(this.spinner, itemSelectedListener);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            // mboundView0 is the root ScrollView from slot 0; both the error dialog and the loader
            // bind to it.
            ViewBindingAdapters.bindErrorDialog(this.mboundView0, validationErrorState);
        }
        if ((dirtyFlags & 0x213L) != 0) {
            ViewBindingAdapters.bindLoader(this.mboundView0, validationActionBinding);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.imageView.setOnClickListener(imageClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.button.setEnabled(passengerFormViewModelIsSearchEnabled);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.imageView.setVisibility(passengerFormViewModelBagTagVisibilityVisibility);
        }
    }
}
