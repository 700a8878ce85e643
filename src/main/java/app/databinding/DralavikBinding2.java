/*
 * Binds a document screen's views to an EdocViewModel and sends three button clicks back to it.
 * Setters and change notifications set bits in dirtyFlags under the object lock. executeBindings
 * takes and clears those bits in one step, reads only the view model values whose bits are set,
 * and writes them into the views. The included details layout gets the same view model and is
 * rebound at the end of every pass. Each click listener carries a source id, and handleClick maps
 * that id to one of three view model methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

public class DralavikBinding2 extends DralavikBindingBase implements OnClickListener.ClickHandler {

    /**
     * Describes one included layout within a 13-slot binding array; the static block fills in
     * where that layout sits.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 32. Bit 1
     * means the included binding changed, bit 2 means the view model was replaced or changed as a
     * whole, bits 4, 8 and 16 mean single view model properties changed, and bit 32 means a full
     * rebind.
     */
    private long dirtyFlags = -1L;
    /**
     * Created in the constructor with source id 1 and attached to statusView, so its clicks reach
     * case 1 of handleClick.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;

    static {
        // The dralavik_details_include layout inside the view at slot 1 is bound into slot 12,
        // which the private constructor casts to DralavikDetailsIncludeBinding.
        includedLayouts.setIncludes(1, new String[]{"dralavik_details_include"}, new int[]{12},
                new int[]{R.layout.dralavik_details_include});
        // With no id map, mapBindings finds every slot through the views' binding tags.
        viewIdMap = null;
    }

    public DralavikBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 13-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    /**
     * Only a whole-object change (fieldId 0) sets bit 1; every other field id returns false and
     * causes no rebind.
     */
    private boolean onDetailsBindingChanged(DralavikDetailsIncludeBinding DetailsBinding, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives each handled property id its own bit, so executeBindings refreshes only the views that
     * depend on it. For example, fieldId 692 sets bit 16, and only mask 50 (status text) picks
     * that up. Unknown ids return false.
     */
    private boolean onViewModelChanged(EdocViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 482) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 693) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 692) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        switch(sourceId) {
            case 1:
                EdocViewModel statusViewModel = this.viewModel;
                if (statusViewModel != null) {
                    statusViewModel.onStatusClick(view);
                }
                break;
            case 2:
                EdocViewModel secondaryViewModel = this.viewModel;
                if (secondaryViewModel != null) {
                    secondaryViewModel.onSecondaryActionClick(view);
                }
                break;
            case 3:
                EdocViewModel actionViewModel = this.viewModel;
                if (actionViewModel != null) {
                    actionViewModel.onActionButtonClick(view);
                }
        }

    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EdocViewModel viewModel = this.viewModel;
        // These defaults apply when the view model is null: null texts, and visibility 0, which is
        // View.VISIBLE.
        int specialVisibility = 0;
        int actionButtonVisibility = 0;
        int issueStatusVisibility = 0;
        int cartVisibility = 0;
        String issueStatus = null;
        String documentCategoryText = null;
        String primaryButtonText = null;
        String statusText = null;
        String referenceNumberText = null;
        String actionLabel = null;
        // 62 is 2|4|8|16|32. Every mask below also contains 2 and 32, so a new view model or
        // invalidateAll refreshes everything. For example, a change to field 693 sets only bit 8:
        // mask 42 matches, while 34, 50 and 38 do not, so only specialVisibility is read.
        if ((62L & dirtyFlags) != 0L) {
            // These seven values have no property bit of their own, so they refresh only on bit 2
            // or bit 32.
            if ((34L & dirtyFlags) != 0L && viewModel != null) {
                documentCategoryText = viewModel.documentHeading();
                primaryButtonText = viewModel.primaryButtonText();
                cartVisibility = viewModel.cartVisibility();
                issueStatus = viewModel.issueStatusText();
                actionButtonVisibility = viewModel.referenceVisibility();
                issueStatusVisibility = viewModel.transferVisibility();
                actionLabel = viewModel.actionLabel();
            }

            if ((dirtyFlags & 42L) != 0L && viewModel != null) {
                specialVisibility = viewModel.specialVisibility();
            }

            if ((dirtyFlags & 50L) != 0L && viewModel != null) {
                statusText = viewModel.statusText();
            }

            if ((38L & dirtyFlags) != 0L && viewModel != null) {
                referenceNumberText = viewModel.documentNumber();
            }
        }

        if ((34L & dirtyFlags) != 0L) {
            this.dralavikDetailsInclude.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.primaryButtonView, primaryButtonText);
            TextViewBindingAdapter.setText(this.actionButton, actionLabel);
            this.actionButton.setVisibility(actionButtonVisibility);
            TextViewBindingAdapter.setText(this.issueStatusView, issueStatus);
            this.issueStatusView.setVisibility(issueStatusVisibility);
            this.cartView.setVisibility(cartVisibility);
            TextViewBindingAdapter.setText(this.documentHeadingView, documentCategoryText);
        }

        // One visibility value drives all three special views together.
        if ((42L & dirtyFlags) != 0L) {
            this.specialLabel.setVisibility(specialVisibility);
            this.statusView.setVisibility(specialVisibility);
            this.specialDetailsView.setVisibility(specialVisibility);
        }

        if ((38L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.documentNumberView, referenceNumberText);
        }

        // Runs on bit 32 only; the listeners are final, so attaching them once after invalidateAll
        // is enough.
        if ((dirtyFlags & 32L) != 0L) {
            this.actionButton.setOnClickListener(this.thirdClickListener);
            this.secondaryActionView.setOnClickListener(this.secondClickListener);
            this.statusView.setOnClickListener(this.firstClickListener);
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }

        // Runs the included binding's own pending updates in this pass, whichever bits were set
        // here.
        ViewDataBinding.executeBindingsOn(this.dralavikDetailsInclude);
    }

    /**
     * updateRegistration(1, ...) observes the new view model in slot 1, so its property changes
     * arrive at onFieldChange with localFieldId 1. Bit 2 makes the next pass rebind every value.
     * Id 233 is also the id that setVariable accepts.
     */
    public void setViewModel(@Nullable EdocViewModel viewModel) {
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.dralavikDetailsInclude.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }

        this.dralavikDetailsInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onDetailsBindingChanged((DralavikDetailsIncludeBinding)object, fieldId);
            case 1:
                return this.onViewModelChanged((EdocViewModel)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.dralavikDetailsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (233 == variableId) {
            this.setViewModel((EdocViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The slot indexes are fixed by the layout: 0 is the ScrollView root, 1 the ConstraintLayout
     * and 12 the included binding. setContainedBinding makes this binding the include's parent.
     * After the tags are cleared and the root is tagged, invalidateAll runs last so the first pass
     * binds everything.
     */
    private DralavikBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (DralavikDetailsIncludeBinding)bindings[12], (View)bindings[8], (TextView)bindings[4], (TextView)bindings[3], (Button)bindings[11], (TextView)bindings[10], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[5], (ConstraintLayout)bindings[1], (TextView)bindings[2], (ScrollView)bindings[0], (View)bindings[9]);
        this.setContainedBinding(this.dralavikDetailsInclude);
        this.specialLabel.setTag(null);
        this.documentNumberView.setTag(null);
        this.primaryButtonView.setTag(null);
        this.actionButton.setTag(null);
        this.secondaryActionView.setTag(null);
        this.statusView.setTag(null);
        this.issueStatusView.setTag(null);
        this.cartView.setTag(null);
        this.rootLayout.setTag(null);
        this.documentHeadingView.setTag(null);
        this.scrollView.setTag(null);
        this.specialDetailsView.setTag(null);
        this.setRootTag(root);
        this.thirdClickListener = new OnClickListener(this, 3);
        this.firstClickListener = new OnClickListener(this, 1);
        this.secondClickListener = new OnClickListener(this, 2);
        this.invalidateAll();
    }
}
