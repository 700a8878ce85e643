/*
 * Binds a baggage tracking screen by pushing a presenter, a binder and a view model into its
 * views. Each setter and each observed property change ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those flags under the lock, recomputes only the
 * values whose bits are set, and writes them to the views. The view model is observed, and so are
 * its selected bag and its notice, so changes inside them also mark bits. Two included layouts,
 * the phase and the bag tag, are contained bindings: they are invalidated, given the lifecycle
 * owner and executed together with this binding.
 */
package com.cynorix.mobile.android.databinding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.baggage.adapter.BagAdapter;
import com.cynorix.mobile.android.baggage.adapter.EventDetailAdapter;
import com.cynorix.mobile.android.basemodule.uikit.util.SpinnerBindingAdapter;

import app.databinding.BagTagBinding;
import app.databinding.BaggageTrackingBinding;
import app.databinding.BaggageTrackingPhaseBinding;
import binders.BaggageTrackingBinder;
import common.VisibilityState;
import noticebinding.NoticeBindingAdapters;
import notices.AlertState;
import notices.BannerState;
import notices.NoticeModel;
import app.baggage2.BagStatusDetailPresenter;
import viewmodels.BagStatusViewModel;
import app.baggage3.BagTagViewModel;
import viewmodels.BaggageTrackingViewModel;
import viewmodels.PhaseViewModel;

import java.util.List;

/**
 * Besides the views exposed by the base binding, it keeps a few private bound views: the root
 * scroll view, two text views, a linear layout and the two included bindings.
 */
public class BaggageTrackingBindingImpl extends BaggageTrackingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The table has 26 binding slots. Slot 2's layout includes the phase layout into slot 23,
        // and slot 18's layout includes the bag tag into slot 24.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(2, new String[]{"baggage_tracking_phase"}, new int[]{23}, new int[]{LayoutIds.baggage_tracking_phase});
        sIncludes.setIncludes(18, new String[]{"bag_tag"}, new int[]{24}, new int[]{LayoutIds.bag_tag});
        // tracking_content has an id but no binding expression, so it gets slot 25 and is handed
        // to the base constructor without being bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.tracking_content, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @Nullable
    private final BagTagBinding titleInclude;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final BaggageTrackingPhaseBinding phaseInclude;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private OnClickListenerImpl mPresenterSendOpenFileReportEmailAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterToggleTrackYourBagAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with the single
     * full-bind bit 0x2000.
     */
    private long mDirtyFlags = -1L;

    public BaggageTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 26-entry array using the slot numbers
        // from the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private BaggageTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields; it matches ids 0 to 2 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.Spinner) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (com.cynorix.mobile.android.view.NonScrollListView) bindings[20]
                , (android.widget.Button) bindings[15]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[22]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.Button) bindings[14]
        );
        // Each captured view has its tag cleared, so the tag used during mapping does not remain
        // on the view.
        this.summaryText.setTag(null);
        this.eventsLayout.setTag(null);
        this.bagSpinner.setTag(null);
        this.fileReportLayout.setTag(null);
        this.noticeLayout.setTag(null);
        this.eventList.setTag(null);
        this.trackBagButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.titleInclude = (BagTagBinding) bindings[24];
        // Registering the include as a contained binding ties it to this binding as its parent.
        setContainedBinding(this.titleInclude);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.phaseInclude = (BaggageTrackingPhaseBinding) bindings[23];
        setContainedBinding(this.phaseInclude);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.headingText.setTag(null);
        this.subHeadingText.setTag(null);
        this.routeLayout.setTag(null);
        this.passengerNameText.setTag(null);
        this.passengerLayout.setTag(null);
        this.helpText.setTag(null);
        this.bagTagLayout.setTag(null);
        this.trackBagText.setTag(null);
        this.destinationCodeText.setTag(null);
        this.originCodeText.setTag(null);
        this.trackBagLink.setTag(null);
        this.fileReportButton.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is written once even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x2000 (for example 0x2004, 0x2010 and
            // 0x3ff7), so this one bit makes the next pass recompute and write every value.
            mDirtyFlags = 0x2000L;
        }
        // The included layouts are invalidated too, because their own flags are separate from this
        // binding's.
        phaseInclude.invalidateAll();
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding has dirty bits or either include still has pending
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (phaseInclude.hasPendingBindings()) {
            return true;
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps a generic variable id to its typed setter; an object of the wrong type fails at the
        // cast, and an unknown id returns false without any change.
        boolean variableSet = true;
        if (551 == variableId) {
            setPresenter((BagStatusDetailPresenter) variable);
        }
        else if (379 == variableId) {
            setBinder((BaggageTrackingBinder) variable);
        }
        else if (728 == variableId) {
            setViewModel((BaggageTrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BagStatusDetailPresenter Presenter) {
        // The presenter is not observed, so only this setter's 0x8 bit marks it changed.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(551);
        super.requestRebind();
    }
    @Override
    public void setBinder(@Nullable BaggageTrackingBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BaggageTrackingViewModel ViewModel) {
        // The view model is registered as observed local field 2, replacing the previous one, so
        // its property changes arrive in onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is also passed to both includes, so their live-data bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        phaseInclude.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the selected bag, 1 the notice, 2 the view model itself.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedBag((BagTagViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelNotice((NoticeModel) object, fieldId);
            case 2 :
                return onChangeViewModel((BaggageTrackingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedBag(BagTagViewModel SelectedBag, int fieldId) {
        // Field id 0 means any property of the bag changed; it sets 0x1, the same bit the view
        // model's property 305 sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotice(NoticeModel Notice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 433) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each view model property id gets its own bit, except 230, which shares 0x2 with the notice,
     * and 305, which shares 0x1 with the selected bag. For example, property 731 sets 0x400, which
     * matches 0x3ff7 and 0x2404, so only track-bag visibility is reread and applied.
     */
    private boolean onChangeViewModel(BaggageTrackingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 488) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 220) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 483) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 636) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 731) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 298) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 511) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 305) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock. A change that arrives while binding runs
        // sets fresh bits for the next pass instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BagStatusDetailPresenter presenter = mPresenter;
        BaggageTrackingBinder binder = mBinder;
        BaggageTrackingViewModel viewModel = mViewModel;
        // 0x2008 is true for a new presenter (0x8) or a full bind (0x2000).
        boolean presenterChanged = (dirtyFlags & 0x2008L) != 0;
        OnClickListenerImpl presenterSendOpenFileReportEmailListener;
        OnClickListenerImpl1 presenterToggleTrackYourBagListener;
        // The two listener wrappers are created once and reused. setValue returns null for a null
        // presenter, so the buttons then get no listener.
        if (presenterChanged && presenter != null) {
            OnClickListenerImpl openFileReportListener = mPresenterSendOpenFileReportEmailAndroidViewViewOnClickListener;
            if (openFileReportListener == null) {
                openFileReportListener = new OnClickListenerImpl();
                mPresenterSendOpenFileReportEmailAndroidViewViewOnClickListener = openFileReportListener;
            }
            presenterSendOpenFileReportEmailListener = openFileReportListener.setValue(presenter);
            OnClickListenerImpl1 toggleTrackYourBagListener = mPresenterToggleTrackYourBagAndroidViewViewOnClickListener;
            if (toggleTrackYourBagListener == null) {
                toggleTrackYourBagListener = new OnClickListenerImpl1();
                mPresenterToggleTrackYourBagAndroidViewViewOnClickListener = toggleTrackYourBagListener;
            }
            presenterToggleTrackYourBagListener = toggleTrackYourBagListener.setValue(presenter);
        } else {
            presenterToggleTrackYourBagListener = null;
            presenterSendOpenFileReportEmailListener = null;
        }
        View.OnClickListener helpClickListener;
        // Every bit of 0x2010 is also in 0x2216, so in practice only the binder bit or a full bind
        // decides whether the help listener is fetched; otherwise it is null.
        if ((dirtyFlags & 0x2216L) != 0 && (dirtyFlags & 0x2010L) != 0 && binder != null) {
            helpClickListener = binder.getHelpClickListener();
        } else {
            helpClickListener = null;
        }
        String subHeading;
        EventDetailAdapter eventDetailAdapter;
        String heading;
        String summary;
        int passengerVisibility;
        String destinationCode;
        BagAdapter bagAdapter;
        int bagTagVisibility;
        int routeVisibility;
        int subHeadingVisibility;
        String passengerName;
        String originCode;
        String statusText;
        int statusVisibility;
        PhaseViewModel phase;
        BagTagViewModel selectedBag;
        AlertState alertState;
        int bagSpinnerVisibility;
        AdapterView.OnItemSelectedListener bagSelectedListener;
        int fileReportVisibility;
        int detailsVisibility;
        BannerState bannerState;
        int trackBagVisibility;
        // 0x3ff7 is every bit except the presenter's 0x8. A presenter-only change skips this
        // block, and the defaults set below are never written, because each write block tests bits
        // this block also covers.
        if ((dirtyFlags & 0x3ff7L) != 0) {
            // The dialog listener depends on the binder, the view model and the notice, so it is
            // rebuilt only when one of their bits (0x10, 0x4, 0x2) or a full bind is set.
            long alertFlags = dirtyFlags & 0x2016L;
            DialogInterface.OnClickListener dialogClickListener = alertFlags != 0 && binder != null ? binder.getDialogClickListener(viewModel) : null;
            // 0x2004 fires when the view model is replaced or reports field 0, or on a full bind.
            if ((dirtyFlags & 0x2004L) != 0) {
                VisibilityState passengerVisibilityState;
                VisibilityState bagSpinnerVisibilityState;
                List<BagTagViewModel> bags;
                VisibilityState detailsVisibilityState;
                VisibilityState bagTagVisibilityState;
                VisibilityState routeVisibilityState;
                if (viewModel != null) {
                    // Headings and summary are resolved against the root view's context, so they
                    // follow the current resources.
                    subHeading = viewModel.getSubHeading(getRoot().getContext());
                    passengerVisibilityState = viewModel.getPassengerVisibility();
                    summary = viewModel.getSummary(getRoot().getContext());
                    heading = viewModel.getHeading(getRoot().getContext());
                    bagSpinnerVisibilityState = viewModel.getBagSpinnerVisibility();
                    bags = viewModel.getBags();
                    detailsVisibilityState = viewModel.getDetailsVisibility();
                    bagTagVisibilityState = viewModel.getBagTagVisibility();
                    routeVisibilityState = viewModel.getRouteVisibility();
                } else {
                    heading = null;
                    subHeading = null;
                    summary = null;
                    bagSpinnerVisibilityState = null;
                    passengerVisibilityState = null;
                    bags = null;
                    detailsVisibilityState = null;
                    bagTagVisibilityState = null;
                    routeVisibilityState = null;
                }
                // A missing VisibilityState falls back to 0, which is View.VISIBLE, so the view is
                // shown.
                if (passengerVisibilityState != null) {
                    passengerVisibility = passengerVisibilityState.getVisibility();
                } else {
                    passengerVisibility = 0;
                }
                if (bagSpinnerVisibilityState != null) {
                    bagSpinnerVisibility = bagSpinnerVisibilityState.getVisibility();
                } else {
                    bagSpinnerVisibility = 0;
                }
                // A new bag adapter is built on every pass through this block, and the spinner is
                // given it in the 0x2004 write block.
                bagAdapter = BagAdapter.newInstance(bags);
                if (detailsVisibilityState != null) {
                    detailsVisibility = detailsVisibilityState.getVisibility();
                } else {
                    detailsVisibility = 0;
                }
                if (bagTagVisibilityState != null) {
                    bagTagVisibility = bagTagVisibilityState.getVisibility();
                } else {
                    bagTagVisibility = 0;
                }
                if (routeVisibilityState != null) {
                    routeVisibility = routeVisibilityState.getVisibility();
                } else {
                    routeVisibility = 0;
                }
            } else {
                heading = null;
                subHeading = null;
                summary = null;
                bagSpinnerVisibility = 0;
                passengerVisibility = 0;
                bagAdapter = null;
                detailsVisibility = 0;
                bagTagVisibility = 0;
                routeVisibility = 0;
            }
            // 0x2404 is the view model's property 731 (0x400), a view model change or a full bind.
            if ((dirtyFlags & 0x2404L) != 0 && viewModel != null) {
                trackBagVisibility = viewModel.getTrackBagVisibility();
            } else {
                trackBagVisibility = 0;
            }
            if ((dirtyFlags & 0x2104L) != 0) {
                VisibilityState subHeadingVisibilityState;
                if (viewModel != null) {
                    subHeadingVisibilityState = viewModel.getSubHeadingVisibility();
                } else {
                    subHeadingVisibilityState = null;
                }
                if (subHeadingVisibilityState != null) {
                    subHeadingVisibility = subHeadingVisibilityState.getVisibility();
                } else {
                    subHeadingVisibility = 0;
                }
            } else {
                subHeadingVisibility = 0;
            }
            if ((dirtyFlags & 0x3004L) != 0 && viewModel != null) {
                passengerName = viewModel.getPassengerName();
            } else {
                passengerName = null;
            }
            if ((dirtyFlags & 0x2044L) != 0 && viewModel != null) {
                originCode = viewModel.getOriginCode();
            } else {
                originCode = null;
            }
            if ((dirtyFlags & 0x2014L) != 0 && binder != null) {
                bagSelectedListener = binder.getBagSelectedListener(viewModel);
            } else {
                bagSelectedListener = null;
            }
            // When the bag or the view model changes, field 0 is re-registered on the current
            // selected bag, so observation moves to the new bag; a null bag leaves field 0
            // unobserved.
            if ((dirtyFlags & 0x2005L) != 0) {
                if (viewModel != null) {
                    selectedBag = viewModel.getSelectedBag();
                } else {
                    selectedBag = null;
                }
                updateRegistration(0, selectedBag);
            } else {
                selectedBag = null;
            }
            if ((dirtyFlags & 0x2084L) != 0 && viewModel != null) {
                destinationCode = viewModel.getDestinationCode();
            } else {
                destinationCode = null;
            }
            // The event adapter uses this wider mask because it also takes the binder (0x10).
            // Status text, visibility and phase use the narrower 0x2204 because they depend only
            // on the view model.
            if ((dirtyFlags & 0x2214L) != 0) {
                BagStatusViewModel selectedBagStatus;
                if (viewModel != null) {
                    selectedBagStatus = viewModel.getSelectedBagStatus();
                } else {
                    selectedBagStatus = null;
                }
                if ((dirtyFlags & 0x2204L) != 0) {
                    VisibilityState statusVisibilityState;
                    if (selectedBagStatus != null) {
                        statusText = selectedBagStatus.getStatusText();
                        statusVisibilityState = selectedBagStatus.getStatusVisibility();
                        phase = selectedBagStatus.getPhase();
                    } else {
                        statusText = null;
                        statusVisibilityState = null;
                        phase = null;
                    }
                    if (statusVisibilityState != null) {
                        statusVisibility = statusVisibilityState.getVisibility();
                    } else {
                        statusVisibility = 0;
                    }
                } else {
                    statusVisibility = 0;
                    statusText = null;
                    phase = null;
                }
                // The adapter is rebuilt whenever the binder or the bag status changes, even when
                // the status is null.
                eventDetailAdapter = EventDetailAdapter.newInstance(selectedBagStatus != null ? selectedBagStatus.getEvents() : null, binder);
            } else {
                eventDetailAdapter = null;
                statusText = null;
                statusVisibility = 0;
                phase = null;
            }
            // The notice is reread, and field 1 re-registered, on view model, notice or binder
            // changes and on the notice's own property 433 (0x20).
            if ((dirtyFlags & 0x2036L) != 0) {
                NoticeModel notice;
                if (viewModel != null) {
                    notice = viewModel.getNotice();
                } else {
                    notice = null;
                }
                updateRegistration(1, notice);
                // alertFlags leaves out 0x20, so a change to notice property 433 recomputes the
                // banner but not the alert.
                if (alertFlags != 0 && notice != null) {
                    alertState = notice.getAlert(dialogClickListener);
                } else {
                    alertState = null;
                }
                if ((dirtyFlags & 0x2026L) != 0 && notice != null) {
                    bannerState = notice.getBanner();
                } else {
                    bannerState = null;
                }
            } else {
                alertState = null;
                bannerState = null;
            }
            if ((dirtyFlags & 0x2804L) != 0 && viewModel != null) {
                fileReportVisibility = viewModel.getFileReportVisibility();
            } else {
                fileReportVisibility = 0;
            }
        } else {
            alertState = null;
            bagSpinnerVisibility = 0;
            bagAdapter = null;
            detailsVisibility = 0;
            heading = null;
            bannerState = null;
            summary = null;
            fileReportVisibility = 0;
            bagSelectedListener = null;
            routeVisibility = 0;
            subHeading = null;
            passengerVisibility = 0;
            bagTagVisibility = 0;
            eventDetailAdapter = null;
            statusText = null;
            statusVisibility = 0;
            phase = null;
            selectedBag = null;
            subHeadingVisibility = 0;
            passengerName = null;
            trackBagVisibility = 0;
            destinationCode = null;
            originCode = null;
        }
        // Each write block tests the same mask as the computation that produced its values, so a
        // view is written only when its source bits changed.
        if ((dirtyFlags & 0x2004L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, summary);
            this.bagSpinner.setVisibility(bagSpinnerVisibility);
            this.bagSpinner.setAdapter(bagAdapter);
            this.mboundView9.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.headingText, heading);
            TextViewBindingAdapter.setText(this.subHeadingText, subHeading);
            this.routeLayout.setVisibility(routeVisibility);
            this.passengerLayout.setVisibility(passengerVisibility);
            this.bagTagLayout.setVisibility(bagTagVisibility);
        }
        if ((dirtyFlags & 0x2014L) != 0) {
            // Goes through a custom spinner adapter rather than a direct setter; a null listener
            // is passed as-is when the binder is absent.
            SpinnerBindingAdapter.setOnItemSelectedListener(this.bagSpinner, bagSelectedListener);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            this.fileReportLayout.setVisibility(fileReportVisibility);
        }
        if ((dirtyFlags & 0x2016L) != 0) {
            // The alert and the banner both target noticeLayout. When both masks match, the alert
            // is applied first and then the banner.
            NoticeBindingAdapters.setAlert(this.noticeLayout, alertState);
        }
        if ((dirtyFlags & 0x2026L) != 0) {
            NoticeBindingAdapters.setBanner(this.noticeLayout, bannerState);
        }
        if ((dirtyFlags & 0x2214L) != 0) {
            this.eventList.setAdapter(eventDetailAdapter);
        }
        // Listeners are written even when null, so that a removed presenter clears the old click
        // handlers.
        if (presenterChanged) {
            this.trackBagButton.setOnClickListener(presenterToggleTrackYourBagListener);
            // The track button and the track link share one listener, so both call
            // toggleTrackYourBag.
            this.trackBagLink.setOnClickListener(presenterToggleTrackYourBagListener);
            this.fileReportButton.setOnClickListener(presenterSendOpenFileReportEmailListener);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, statusText);
            this.mboundView10.setVisibility(statusVisibility);
            // The phase goes to the included binding, which renders it on its own pass at the end
            // of this method.
            this.phaseInclude.setPhase(phase);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // The selected bag feeds the included title card; an in-place bag change (0x1) reaches
            // it through this path.
            this.titleInclude.setCardViewModel(selectedBag);
        }
        if ((dirtyFlags & 0x2104L) != 0) {
            this.subHeadingText.setVisibility(subHeadingVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.passengerNameText, passengerName);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.helpText.setOnClickListener(helpClickListener);
        }
        if ((dirtyFlags & 0x2404L) != 0) {
            this.trackBagText.setVisibility(trackBagVisibility);
            this.trackBagLink.setVisibility(trackBagVisibility);
        }
        if ((dirtyFlags & 0x2084L) != 0) {
            TextViewBindingAdapter.setText(this.destinationCodeText, destinationCode);
        }
        if ((dirtyFlags & 0x2044L) != 0) {
            TextViewBindingAdapter.setText(this.originCodeText, originCode);
        }
        // The includes run after their variables are set above, so they bind this pass's phase and
        // bag in the same frame.
        executeBindingsOn(phaseInclude);
        executeBindingsOn(titleInclude);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that click events are forwarded to; it is set through setValue and reused
         * across passes.
         */
        private BagStatusDetailPresenter value;
        public OnClickListenerImpl setValue(BagStatusDetailPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sendOpenFileReportEmail(arg0);
        }
    }
    /**
     * Same wrapper pattern as the file-report listener, but clicks call toggleTrackYourBag.
     * setValue returns null for a null presenter.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BagStatusDetailPresenter value;
        public OnClickListenerImpl1 setValue(BagStatusDetailPresenter value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleTrackYourBag(arg0);
        }
    }
}
