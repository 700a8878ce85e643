/*
 * Binds a reshop modify-flight screen. Two disclaimer view models fill two text views. A
 * modify-flight view model supplies the status text, the button text and visibility, an image URL,
 * the details text, an icon rotation and one section's visibility. The three view models are
 * registered as observables, and their notifications reach onFieldChange, which maps them to dirty
 * bits so executeBindings re-reads only the affected getters. Three click listeners, created once
 * in the constructor, route through handleClick by source id to whatever view model or handler is
 * current at click time.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightHandler;
import com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

public class ReshopModifyFlightBinding2 extends ReshopModifyFlightBinding implements OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four views are located only by id, in slots 9 to 12. Slots 0 to 8 are the views the
        // constructor clears tags on, giving 13 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.modify_flight_section, 9);
        sViewsWithIds.put(AppResourceIds.modify_flight_start_view, 10);
        sViewsWithIds.put(AppResourceIds.modify_flight_recycler_view, 11);
        sViewsWithIds.put(AppResourceIds.modify_flight_end_view, 12);
    }
    /**
     * Each listener wraps this binding with a source id that handleClick switches on: 1 for the
     * details text, 2 for the icon and 3 for the action button.
     */
    @Nullable
    private final View.OnClickListener iconClickListener;
    @Nullable
    private final View.OnClickListener detailsTextClickListener;
    @Nullable
    private final View.OnClickListener actionButtonClickListener;

    /**
     * Bits: 0x1 first disclaimer, 0x2 second disclaimer, 0x4 modify-flight view model (set, or
     * notified with fieldId 0), 0x8 handler. 0x10, 0x20 and 0x40 are the fieldId 468, 727 and 223
     * notifications from that view model, and 0x80 is a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ReshopModifyFlightBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ReshopModifyFlightBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: ids 0 and 1 for the disclaimers and id 2 for the
        // modify-flight view model.
        super(bindingComponent, root, 3
                , (ImageView) bindings[6]
                , (Button) bindings[7]
                , (TextView) bindings[3]
                , (View) bindings[12]
                , (View) bindings[10]
                , (TextView) bindings[8]
                , (ImageFetcherView) bindings[2]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (RecyclerView) bindings[11]
        );
        this.iconView.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.fetcherImage.setTag(null);
        this.noteText.setTag(null);
        this.secondSection.setTag(null);
        this.thirdSection.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll. The first pass, which has bit 0x80 set,
        // can therefore attach them.
        iconClickListener = new OnClickListener(this, 2);
        detailsTextClickListener = new OnClickListener(this, 1);
        actionButtonClickListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings. A full invalidation therefore
            // re-reads every value and attaches the listeners.
            mDirtyFlags = 0x80L;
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
        // Any id outside 462 to 465 returns false.
        if (462 == variableId) {
            setDisclaimerViewModel((ReshopDisclaimerViewModel) variable);
        } else if (463 == variableId) {
            setSecondDisclaimerViewModel((ReshopDisclaimerViewModel) variable);
        } else if (464 == variableId) {
            setModifyFlightHandler((ReshopModifyFlightHandler) variable);
        } else if (465 == variableId) {
            setModifyFlightViewModel((ReshopModifyFlightViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDisclaimerViewModel(@Nullable ReshopDisclaimerViewModel disclaimerViewModel) {
        // updateRegistration moves observation from the previous disclaimer to this one under
        // local id 0, so its later notifications reach onChangeDisclaimer. Passing null just drops
        // the old registration.
        updateRegistration(0, disclaimerViewModel);
        this.disclaimerViewModel = disclaimerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(462);
        super.requestRebind();
    }

    @Override
    public void setSecondDisclaimerViewModel(@Nullable ReshopDisclaimerViewModel secondDisclaimerViewModel) {
        updateRegistration(1, secondDisclaimerViewModel);
        this.secondDisclaimerViewModel = secondDisclaimerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(463);
        super.requestRebind();
    }

    @Override
    public void setModifyFlightHandler(@Nullable ReshopModifyFlightHandler modifyFlightHandler) {
        // The handler is not registered, and its bit 0x8 passes no mask in executeBindings. This
        // is because handleClick reads the field only when a click happens.
        this.modifyFlightHandler = modifyFlightHandler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(464);
        super.requestRebind();
    }

    @Override
    public void setModifyFlightViewModel(@Nullable ReshopModifyFlightViewModel modifyFlightViewModel) {
        // Registered under local id 2, so notifications from this view model go to
        // onChangeModifyFlight.
        updateRegistration(2, modifyFlightViewModel);
        this.modifyFlightViewModel = modifyFlightViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(465);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Bits set by a setter during the pass
        // then trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReshopDisclaimerViewModel disclaimerViewModel = this.disclaimerViewModel;

        ReshopDisclaimerViewModel secondDisclaimerViewModel = this.secondDisclaimerViewModel;

        ReshopModifyFlightViewModel modifyFlightViewModel = this.modifyFlightViewModel;
        String modifyFlightViewModelScreenTitle = null;
        int modifyFlightViewModelActionButtonVisibility = 0;
        String modifyFlightViewModelViewDetailsText = null;
        SpannableString disclaimerViewModelDisclaimerText = null;
        int modifyFlightViewModelMoreDetailsVisibility = 0;
        int modifyFlightViewModelDetailsArrowRotation = 0;
        String modifyFlightViewModelButtonText = null;
        SpannableString secondDisclaimerViewModelDisclaimerText = null;
        String modifyFlightViewModelImage = null;

        // Example: after only setDisclaimerViewModel, dirtyFlags is 0x1. 0x1 & 0x81 is nonzero,
        // while 0x82 and 0xf4 give zero, so only titleText is refreshed.
        if ((dirtyFlags & 0x81L) != 0) {
            if (disclaimerViewModel != null) {
                disclaimerViewModelDisclaimerText = disclaimerViewModel.getDisclaimerText();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if (secondDisclaimerViewModel != null) {
                secondDisclaimerViewModelDisclaimerText = secondDisclaimerViewModel.getDisclaimerText();
            }
        }
        // The outer mask 0xf4 is the union of the four inner masks (0x84, 0x94, 0xa4 and 0xc4). It
        // skips all modify-flight reads when none of those bits is set.
        if ((dirtyFlags & 0xf4L) != 0) {
            // Bit 0x4 is in every inner mask, so a new view model re-reads every getter. A fieldId
            // 468 notification, by contrast, sets only 0x10, which passes 0x94 alone and refreshes
            // just thirdSection's visibility.
            if ((dirtyFlags & 0x84L) != 0) {
                if (modifyFlightViewModel != null) {
                    modifyFlightViewModelScreenTitle = modifyFlightViewModel.getScreenTitle();
                    modifyFlightViewModelButtonText = modifyFlightViewModel.getButtonText();
                    // With a null view model these locals keep their defaults: null strings,
                    // visibility 0 (View.VISIBLE), rotation 0 and a null image URL.
                    modifyFlightViewModelActionButtonVisibility = modifyFlightViewModel.getActionButtonVisibility();
                    modifyFlightViewModelImage = modifyFlightViewModel.getImage();
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                if (modifyFlightViewModel != null) {
                    modifyFlightViewModelMoreDetailsVisibility = modifyFlightViewModel.getMoreDetailsVisibility();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                if (modifyFlightViewModel != null) {
                    modifyFlightViewModelViewDetailsText = modifyFlightViewModel.getViewDetailsText();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (modifyFlightViewModel != null) {
                    modifyFlightViewModelDetailsArrowRotation = modifyFlightViewModel.getDetailsArrowRotation();
                }
            }
        }
        // The listener objects never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.iconView.setOnClickListener(iconClickListener);
            this.actionButton.setOnClickListener(actionButtonClickListener);
            this.subtitleText.setOnClickListener(detailsTextClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // setRotation exists only from API level 11. On older devices the rotation is skipped,
            // and the int value is widened to float.
            if (getBuildSdkInt() >= 11) {
                this.iconView.setRotation(modifyFlightViewModelDetailsArrowRotation);
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, modifyFlightViewModelButtonText);
            this.actionButton.setVisibility(modifyFlightViewModelActionButtonVisibility);
            // The image is loaded from the URL string through the project's ImageBindingAdapter.
            ImageBindingAdapter.setImageUrl(this.fetcherImage, modifyFlightViewModelImage);
            TextViewBindingAdapter.setText(this.statusText, modifyFlightViewModelScreenTitle);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The second disclaimer's text goes to noteText and the first disclaimer's text to
            // titleText.
            TextViewBindingAdapter.setText(this.noteText, secondDisclaimerViewModelDisclaimerText);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, disclaimerViewModelDisclaimerText);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, modifyFlightViewModelViewDetailsText);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            this.thirdSection.setVisibility(modifyFlightViewModelMoreDetailsVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids follow the updateRegistration calls in the setters. Any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeDisclaimer((ReshopDisclaimerViewModel) object, fieldId);
            case 1:
                return onChangeSecondDisclaimer((ReshopDisclaimerViewModel) object, fieldId);
            case 2:
                return onChangeModifyFlight((ReshopModifyFlightViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDisclaimer(ReshopDisclaimerViewModel disclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondDisclaimer(ReshopDisclaimerViewModel disclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModifyFlight(ReshopModifyFlightViewModel disclaimer, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x4, just like a new view model. The
        // other handled ids each set one single-property bit. An unknown fieldId returns false and
        // triggers nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 468) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 727) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 223) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        // Sources 1 and 2 both call detailsFrameClick, so the details text and the icon act the
        // same.
        switch (sourceId) {
            case 1: {
                ReshopModifyFlightViewModel modifyFlightViewModel = this.modifyFlightViewModel;
                // modifyFlightViewModel != null
                boolean modifyFlightViewModelJavaLangObjectNull = false;


                // The field is read at click time. A null view model makes the click do nothing.
                modifyFlightViewModelJavaLangObjectNull = (modifyFlightViewModel) != (null);
                if (modifyFlightViewModelJavaLangObjectNull) {


                    modifyFlightViewModel.detailsFrameClick();
                }
                break;
            }
            case 2: {
                ReshopModifyFlightViewModel modifyFlightViewModel = this.modifyFlightViewModel;
                // modifyFlightViewModel != null
                boolean modifyFlightViewModelJavaLangObjectNull = false;


                modifyFlightViewModelJavaLangObjectNull = (modifyFlightViewModel) != (null);
                if (modifyFlightViewModelJavaLangObjectNull) {


                    modifyFlightViewModel.detailsFrameClick();
                }
                break;
            }
            case 3: {
                ReshopModifyFlightHandler modifyFlightHandler = this.modifyFlightHandler;
                // modifyFlightHandler != null
                boolean modifyFlightHandlerJavaLangObjectNull = false;


                // With no handler set, the action-button click is ignored.
                modifyFlightHandlerJavaLangObjectNull = (modifyFlightHandler) != (null);
                if (modifyFlightHandlerJavaLangObjectNull) {


                    modifyFlightHandler.startFlightChange();
                }
                break;
            }
        }
    }
}
