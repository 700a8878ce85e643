/*
 * Binds a scrolling contact-style screen. Its ItemLabels view model supplies text and visibility
 * for subtitle, body, footer, hint and caption sections, each with a divider and a spacer, and it
 * also supplies a title and an enabled flag for an included link-with-arrow layout. Taps on the
 * five section texts and on the included layout's root reach handleClick through OnClickListener
 * instances numbered 1 to 6. handleClick forwards the tapped section's text, or a link event, to
 * the ContactUsFragmentBridge. Setters and changes in the included binding record bits in
 * mDirtyFlags and request a rebind; executeBindings clears those bits, pushes view-model values
 * into the views and then runs the included binding's pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.ui.labels.ItemLabels;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.generated.callback.OnClickListener;
import contactus.ContactUsFragmentBridge;

public class FareBreakdownBinding extends ContactUsFragmentBinding implements OnClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final ImageView firstIcon;
    @NonNull
    private final ConstraintLayout firstRow;
    @NonNull
    private final ImageView secondIcon;
    @NonNull
    private final ConstraintLayout secondRow;
    @NonNull
    private final ImageView thirdIcon;
    @NonNull
    private final ImageView fourthIcon;
    @NonNull
    private final ImageView fifthIcon;
    @Nullable
    private final View.OnClickListener sixthClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener seventhClickListener;
    @Nullable
    private final View.OnClickListener fourthClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    /**
     * Bit 1 means the included layout reported a change, bit 2 that an event handler was set, bit
     * 4 that a view model was set, and bit 8 is a full refresh. Only bits 4 and 8 drive view
     * updates here, because the event handler is read at click time.
     */
    private long mDirtyFlags;

    public FareBreakdownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots: 0 and 1 are the scroll view and container, 24 is the included layout, and 25
        // to 31 are found by resource id through sViewsWithIds. The rest come from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FareBreakdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the count of observed local fields. The single observed field is
        // the included binding at local field 0, whose changes arrive in onFieldChange.
        super(bindingComponent, root, 1, (TextView) bindings[27], (TextView) bindings[25],
                (LinkWithArrowBinding) bindings[24], (TextView) bindings[26], (TextView) bindings[28], (View) bindings[29],
                (TextView) bindings[12], (TextView) bindings[11], (View) bindings[14], (View) bindings[6], (TextView) bindings[4],
                (TextView) bindings[3], (View) bindings[10], (TextView) bindings[8], (TextView) bindings[7], (View) bindings[31],
                (TextView) bindings[30], (View) bindings[19], (TextView) bindings[17], (TextView) bindings[16], (View) bindings[23],
                (TextView) bindings[21], (TextView) bindings[20]);
        this.mDirtyFlags = -1L;
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.firstIcon = (ImageView) bindings[13];
        this.firstIcon.setTag(null);
        this.firstRow = (ConstraintLayout) bindings[15];
        this.firstRow.setTag(null);
        this.secondIcon = (ImageView) bindings[18];
        this.secondIcon.setTag(null);
        this.secondRow = (ConstraintLayout) bindings[2];
        this.secondRow.setTag(null);
        this.thirdIcon = (ImageView) bindings[22];
        this.thirdIcon.setTag(null);
        this.fourthIcon = (ImageView) bindings[5];
        this.fourthIcon.setTag(null);
        this.fifthIcon = (ImageView) bindings[9];
        this.fifthIcon.setTag(null);
        // Makes this binding the container of the included one, so that binding's changes and
        // pending work are tracked through this binding.
        this.setContainedBinding(this.linkWithArrowBinding);
        this.subtitleText.setTag(null);
        this.subtitleDivider.setTag(null);
        this.subtitleSpacer.setTag(null);
        this.bodyView.setTag(null);
        this.bodyText.setTag(null);
        this.bodySpacer.setTag(null);
        this.footerDivider.setTag(null);
        this.footerText.setTag(null);
        this.footerSpacer.setTag(null);
        this.hintDivider.setTag(null);
        this.hintText.setTag(null);
        this.hintSpacer.setTag(null);
        this.captionDivider.setTag(null);
        this.captionText.setTag(null);
        this.captionSpacer.setTag(null);
        this.setRootTag(root);
        // The id, not the field name, decides the branch in handleClick: 1 body, 2 footer, 3
        // subtitle, 4 hint, 5 caption (sixthClickListener) and 6 the included link
        // (seventhClickListener).
        this.sixthClickListener = new OnClickListener(this, 5);
        this.thirdClickListener = new OnClickListener(this, 3);
        this.firstClickListener = new OnClickListener(this, 1);
        this.seventhClickListener = new OnClickListener(this, 6);
        this.fourthClickListener = new OnClickListener(this, 4);
        this.secondClickListener = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void handleClick(int viewId, final View view) {
        // Each text branch needs both the handler and the view model. It reads the section's text
        // fresh with the root view's context, so a click sends what the view model returns at tap
        // time, and if either is null the tap does nothing. The link branch needs only the
        // handler. Ids outside 1 to 6 match no case and do nothing.
        switch (viewId) {
            case 1:
                if (this.eventHandler != null && this.viewModel != null) {
                    this.eventHandler.onTextClicked(this.viewModel.getBody(this.getRoot().getContext()));
                    break;
                }
                break;
            case 2:
                if (this.eventHandler != null && this.viewModel != null) {
                    this.eventHandler.onTextClicked(this.viewModel.getFooter(this.getRoot().getContext()));
                    break;
                }
                break;
            case 3:
                if (this.eventHandler != null && this.viewModel != null) {
                    this.eventHandler.onTextClicked(this.viewModel.getSubtitle(this.getRoot().getContext()));
                    break;
                }
                break;
            case 4:
                if (this.eventHandler != null && this.viewModel != null) {
                    this.eventHandler.onTextClicked(this.viewModel.getHint(this.getRoot().getContext()));
                    break;
                }
                break;
            case 5:
                if (this.eventHandler != null && this.viewModel != null) {
                    this.eventHandler.onTextClicked(this.viewModel.getCaption(this.getRoot().getContext()));
                    break;
                }
                break;
            case 6:
                if (this.eventHandler != null) {
                    this.eventHandler.onLinkClicked();
                    break;
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        String viewModelCaptionGetRoot = null;
        int viewModelIconVisibility = 0;
        int viewModelSubtitleVisibility = 0;
        String viewModelHintGetRoot = null;
        String viewModelFooterGetRoot = null;
        boolean viewModelEnabled = false;
        long dirtyFlags = 0x0;
        int viewModelTitleVisibility = 0;
        int viewModelCaptionVisibility = 0;
        ItemLabels viewModel = null;
        String viewModelSubtitleGetRoot = null;
        String viewModelTitleGetRoot = null;
        String viewModelBodyGetRoot = null;
        int viewModelHintVisibility = 0;
        int viewModelBodyVisibility = 0;
        int viewModelFooterVisibility = 0;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        viewModel = this.viewModel;

        // Mask 12 covers bits 4 and 8, so this runs after setViewModel or a full refresh. With a
        // null view model every string stays null and every visibility stays 0, which is
        // View.VISIBLE, so all sections show with empty text.
        if ((dirtyFlags & 12L) != 0L) {
            if (viewModel != null) {
                viewModelBodyGetRoot = viewModel.getBody(this.getRoot().getContext());
                viewModelCaptionGetRoot = viewModel.getCaption(this.getRoot().getContext());
                viewModelIconVisibility = viewModel.getIconVisibility();
                viewModelHintVisibility = viewModel.getHintVisibility();
                viewModelFooterVisibility = viewModel.getFooterVisibility();
                viewModelEnabled = viewModel.isEnabled();
                viewModelTitleVisibility = viewModel.getTitleVisibility();
                viewModelCaptionVisibility = viewModel.getCaptionVisibility();
                viewModelFooterGetRoot = viewModel.getFooter(this.getRoot().getContext());
                viewModelTitleGetRoot = viewModel.getTitle(this.getRoot().getContext());
                viewModelBodyVisibility = viewModel.getBodyVisibility();
                viewModelSubtitleVisibility = viewModel.getSubtitleVisibility();
                viewModelHintGetRoot = viewModel.getHint(this.getRoot().getContext());
                viewModelSubtitleGetRoot = viewModel.getSubtitle(this.getRoot().getContext());
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            // The icons and rows do not share one value. firstIcon follows the subtitle
            // visibility, secondIcon the hint, thirdIcon the caption, fourthIcon the body and
            // fifthIcon the footer. firstRow takes the icon visibility and secondRow the title
            // visibility.
            this.firstIcon.setVisibility(viewModelSubtitleVisibility);
            this.firstRow.setVisibility(viewModelIconVisibility);
            this.secondIcon.setVisibility(viewModelHintVisibility);
            this.secondRow.setVisibility(viewModelTitleVisibility);
            this.thirdIcon.setVisibility(viewModelCaptionVisibility);
            this.fourthIcon.setVisibility(viewModelBodyVisibility);
            this.fifthIcon.setVisibility(viewModelFooterVisibility);
            // These calls set the included binding's variables, which marks it dirty;
            // executeBindingsOn at the end of this method then applies them.
            this.linkWithArrowBinding.setIsEnabled(viewModelEnabled);
            this.linkWithArrowBinding.setTitle(viewModelTitleGetRoot);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGetRoot);
            // Within each section, the text, its divider and its spacer share one visibility
            // value, so a section shows or hides as a unit.
            this.subtitleText.setVisibility(viewModelSubtitleVisibility);
            this.subtitleDivider.setVisibility(viewModelSubtitleVisibility);
            this.subtitleSpacer.setVisibility(viewModelSubtitleVisibility);
            this.bodyView.setVisibility(viewModelBodyVisibility);
            TextViewBindingAdapter.setText(this.bodyText, viewModelBodyGetRoot);
            this.bodyText.setVisibility(viewModelBodyVisibility);
            this.bodySpacer.setVisibility(viewModelBodyVisibility);
            this.footerDivider.setVisibility(viewModelFooterVisibility);
            TextViewBindingAdapter.setText(this.footerText, viewModelFooterGetRoot);
            this.footerText.setVisibility(viewModelFooterVisibility);
            this.footerSpacer.setVisibility(viewModelFooterVisibility);
            this.hintDivider.setVisibility(viewModelHintVisibility);
            TextViewBindingAdapter.setText(this.hintText, viewModelHintGetRoot);
            this.hintText.setVisibility(viewModelHintVisibility);
            this.hintSpacer.setVisibility(viewModelHintVisibility);
            this.captionDivider.setVisibility(viewModelCaptionVisibility);
            TextViewBindingAdapter.setText(this.captionText, viewModelCaptionGetRoot);
            this.captionText.setVisibility(viewModelCaptionVisibility);
            this.captionSpacer.setVisibility(viewModelCaptionVisibility);
        }

        // Bit 8 is set only by invalidateAll. Because the listeners are final, they are attached
        // during a full refresh and are not re-attached when the view model changes.
        if ((dirtyFlags & 8L) != 0L) {
            this.linkWithArrowBinding.getRoot().setOnClickListener(this.seventhClickListener);
            this.subtitleText.setOnClickListener(this.thirdClickListener);
            this.bodyText.setOnClickListener(this.firstClickListener);
            this.footerText.setOnClickListener(this.secondClickListener);
            this.hintText.setOnClickListener(this.fourthClickListener);
            this.captionText.setOnClickListener(this.sixthClickListener);
        }
        // Runs the included binding's pending bindings within this pass, so the title and enabled
        // state set above reach its views together with this layout's updates.
        ViewDataBinding.executeBindingsOn(this.linkWithArrowBinding);
    }

    @Override
    public void setEventHandler(@Nullable ContactUsFragmentBridge eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            // Bit 2 is not tested in executeBindings. handleClick reads eventHandler when a tap
            // happens, so a new handler takes effect on the next tap.
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(551);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ItemLabels itemLabels) {
        this.viewModel = itemLabels;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 728 is the same id that setVariable accepts for the view model.
        super.notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work in the included binding, because its rebind runs through this
        // binding's executeBindings.
        return linkWithArrowBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Also refreshes the included binding, so a full refresh rebinds its views too.
        this.linkWithArrowBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the included binding, is observed here. Any other local field
        // returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onContainedChange((LinkWithArrowBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        this.linkWithArrowBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object object) {
        // 551 selects the event handler and 728 the view model. Any other id returns false, so the
        // caller knows this layout has no such variable.
        if (551 == variableId) {
            setEventHandler((ContactUsFragmentBridge) object);
            return true;
        } else if (728 != variableId) {
            return false;
        } else {
            setViewModel((ItemLabels) object);
        }
        return true;
    }

    private boolean onContainedChange(final LinkWithArrowBinding linkWithArrowBinding, final int fieldId) {
        // Only a whole-object change (fieldId 0) of the included binding sets bit 1; any other
        // field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(32)).setIncludes(1, new String[]{"link_with_arrow"}, new int[]{24}, new int[]{LayoutResourceIds.link_with_arrow});
        (sViewsWithIds = new SparseIntArray()).put(AppResourceIds.contact_us_header_text, 25);
        // Slots 25 to 31 are views located by resource id rather than by binding tag; the header
        // text was given slot 25 just above. The include inside slot 1 was assigned slot 24, which
        // the superclass constructor receives as the LinkWithArrowBinding.
        sViewsWithIds.put(AppResourceIds.contact_us_subheader_text, 26);
        sViewsWithIds.put(AppResourceIds.contact_us_title_text, 27);
        sViewsWithIds.put(AppResourceIds.contact_us_section_title_text, 28);
        sViewsWithIds.put(AppResourceIds.contact_us_section_divider, 29);
        sViewsWithIds.put(AppResourceIds.contact_us_note_text, 30);
        sViewsWithIds.put(AppResourceIds.contact_us_note_divider, 31);
    }
}
