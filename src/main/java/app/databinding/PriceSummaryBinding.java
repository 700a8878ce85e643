/*
 * Binds a ClaimStatusViewModel to a price summary layout: title, subtitle and help text, their
 * visibilities, and one visibility shared by a price button and price text. setPriceSummary
 * registers the model as observed local field 0, so later property changes arrive in
 * onFieldChange, which turns each known field id into one dirty bit. executeBindings copies and
 * clears the bits under the lock, rereads only the getters whose mask meets them, and writes only
 * the affected views. Bits 0x1 (model replaced) and 0x100 (invalidateAll) sit in every mask, so
 * either one refreshes everything.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.baggage3.ClaimStatusViewModel;

import com.cynorix.mobile.android.R;

public class PriceSummaryBinding extends BaseSummaryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the view with id price_summary_layout in slot 6 of the seven-slot array, which the
        // constructor casts to LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_summary_layout, 6);
    }

    @NonNull
    private final ScrollView scrollView;

    public PriceSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns seven view slots; the private constructor
        // then casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PriceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observable, the price summary at local index 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.priceButton.setTag(null);
        this.subtitleText.setTag(null);
        this.helpText.setTag(null);
        this.titleText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.priceText.setTag(null);
        // Records this binding on the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so the next pass rereads every
                // getter and rewrites every view, even while priceSummary is null.
                mDirtyFlags = 0x100L;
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
            // Only id 730 is handled; any other id changes nothing and returns false, so a caller
            // can tell the variable does not belong to this binding.
            if (730 == variableId) {
                setPriceSummary((ClaimStatusViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPriceSummary(@Nullable ClaimStatusViewModel PriceSummary) {
        // Swaps the observed object at local index 0, so property changes of the previous model
        // stop reaching onFieldChange and those of the new one start.
        updateRegistration(0, PriceSummary);
        this.priceSummary = PriceSummary;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes all seven values.
            mDirtyFlags |= 0x1L;
        }
        // Same id 730 that setVariable routes here, so listeners on this binding learn that
        // priceSummary changed.
        notifyPropertyChanged(730);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setFlagForField((ClaimStatusViewModel) object, fieldId);
        }
        return false;
    }

    private boolean setFlagForField(ClaimStatusViewModel object, int fieldId) {
        // Field id 0 means the whole object changed and is treated like a new model, through bit
        // 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each remaining id sets one bit that a single getter's mask contains; for example id 299
        // sets 0x10, which only 0x111 includes, so only getSubtitle is reread and only the
        // subtitle text is written. Unknown ids return false and cause no rebind.
        switch (fieldId) {
            case 113: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 296: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 297: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 299: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 300: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 385: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 386: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a change arriving while the views are
        // written sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when priceSummary is null: 0 for each visibility, which equals
        // View.VISIBLE, and null for each text.
        int priceSummaryPriceVisibility = 0;
        Spanned priceSummaryTitle = null;
        int priceSummaryTitleVisibility = 0;
        Spanned priceSummarySubtitle = null;
        int priceSummarySubtitleVisibility = 0;
        java.lang.String priceSummaryHelpText = null;
        int priceSummaryHelpVisibility = 0;

        // 0x1ff covers bits 0 to 8, so this outer test passes whenever any flag is set.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if ((dirtyFlags & 0x105L) != 0) {
                        if (priceSummary != null) {
                            priceSummaryTitle = priceSummary.getTitle();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        if (priceSummary != null) {
                            priceSummarySubtitleVisibility = priceSummary.getSubtitleVisibility();
                        }
                }
                if ((dirtyFlags & 0x103L) != 0) {
                        if (priceSummary != null) {
                            priceSummaryPriceVisibility = priceSummary.getPriceVisibility();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (priceSummary != null) {
                            priceSummaryHelpText = priceSummary.getHelpText();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                        if (priceSummary != null) {
                            priceSummaryTitleVisibility = priceSummary.getTitleVisibility();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (priceSummary != null) {
                            priceSummaryHelpVisibility = priceSummary.getHelpVisibility();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (priceSummary != null) {
                            priceSummarySubtitle = priceSummary.getSubtitle();
                        }
                }
        }
        // The button and the price text take the same value from the same block, so they are shown
        // or hidden together.
        if ((dirtyFlags & 0x103L) != 0) {

            this.priceButton.setVisibility(priceSummaryPriceVisibility);
            this.priceText.setVisibility(priceSummaryPriceVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, priceSummarySubtitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.subtitleText.setVisibility(priceSummarySubtitleVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.helpText, priceSummaryHelpText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.helpText.setVisibility(priceSummaryHelpVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, priceSummaryTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.titleText.setVisibility(priceSummaryTitleVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): priceSummary
        flag 1 (0x2L): priceSummary.priceVisibility
        flag 2 (0x4L): priceSummary.title
        flag 3 (0x8L): priceSummary.titleVisibility
        flag 4 (0x10L): priceSummary.subtitle
        flag 5 (0x20L): priceSummary.subtitleVisibility
        flag 6 (0x40L): priceSummary.helpText
        flag 7 (0x80L): priceSummary.helpVisibility
        flag 8 (0x100L): null
    flag mapping end*/
}
