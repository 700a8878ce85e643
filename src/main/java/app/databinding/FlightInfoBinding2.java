/*
 * Binds a flight information screen's views to a FlightInfoViewModel and passes taps on the
 * view-seats link to a ProductModalActionHandler. The constructor finds the views through
 * mapBindings and hands most of them to the FlightInfoBinding superclass. It then calls
 * invalidateAll, so the first executeBindings pass fills every view and attaches the click
 * listener. Setting the view model sets bit 0x1 and requests a rebind, after which executeBindings
 * reads every value from the model and its OtpData and pushes them into the views. Setting the
 * handler sets bit 0x2, which no binding step tests, because the handler is read at click time.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.generated.callback.OnClickListener;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightInfoViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.OtpData;

public class FlightInfoBinding2 extends FlightInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Slots 21 to 31 of the bindings array are found by these view ids, and the other slots
        // come from tagged views. The views found here have no binding expression and are only
        // passed to the superclass constructor.
        viewIds  = new SparseIntArray();
        viewIds.put(AppResourceIds.aircraft_info, 21);
        viewIds.put(AppResourceIds.cabin_info_layout, 22);
        viewIds.put(AppResourceIds.child_title, 23);
        viewIds.put(AppResourceIds.delta_one_lie_flat_info, 24);
        viewIds.put(AppResourceIds.delta_one_lie_flat_url, 25);
        viewIds.put(AppResourceIds.entertainment_info, 26);
        viewIds.put(AppResourceIds.extra_gold_member_info, 27);
        viewIds.put(AppResourceIds.full_flight_info_layout, 28);
        viewIds.put(AppResourceIds.international_info_layout, 29);
        viewIds.put(AppResourceIds.layover_info, 30);
        viewIds.put(AppResourceIds.milemaker_no_name_info, 31);
    }

    /**
     * Dirty bits: 0x1 means the view model was replaced, 0x2 the handler was replaced, and 0x4
     * asks for a full refresh. The starting -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout otpSection;
    @NonNull
    private final ImageFetcherView aircraftImage;
    @NonNull
    private final TextView noteText;
    @Nullable
    private final View.OnClickListener clickListener;

    public FlightInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the size of the bindings array, one slot for each index the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includedLayouts, viewIds));
    }

    private FlightInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, gives no observable local fields, so no model is registered for
        // change callbacks, and onFieldChange here always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[25]
                , (TextView) bindings[15]
                , (TextView) bindings[19]
                , (RelativeLayout) bindings[23]
                , (View) bindings[21]
                , (PercentRelativeLayout) bindings[22]
                , (TextView) bindings[2]
                , (TextView) bindings[24]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[27]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[29]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (PercentRelativeLayout) bindings[28]
                , (TextView) bindings[31]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[30]
                , (TextView) bindings[14]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[26]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
        );
        // Clearing each tag removes the marker mapBindings used to find that bound view.
        this.aircraftNameText.setTag(null);
        this.cancellationLabelText.setTag(null);
        this.cancellationStatText.setTag(null);
        this.flightInfoHeaderText.setTag(null);
        this.flightNumberText.setTag(null);
        this.layoverTimeLabelText.setTag(null);
        this.layoverTimeText.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.otpSection = (LinearLayout) bindings[1];
        this.otpSection.setTag(null);
        this.noteText = (TextView) bindings[20];
        this.noteText.setTag(null);
        this.aircraftImage = (ImageFetcherView) bindings[5];
        this.aircraftImage.setTag(null);
        this.milesFlownText.setTag(null);
        this.onTimeLabelText.setTag(null);
        this.onTimeStatText.setTag(null);
        this.otpStatsLayout.setTag(null);
        this.plus60MinLabelText.setTag(null);
        this.sixtyMinutesDelayStatText.setTag(null);
        this.plus30MinLabelText.setTag(null);
        this.delayStatText.setTag(null);
        this.totalFlightTimeText.setTag(null);
        this.viewSeatsLinkText.setTag(null);
        setRootTag(root);
        // The single click listener, with source id 1, reports back to this object; it is attached
        // to viewSeatsLinkText only on a full refresh.
        this.clickListener = new OnClickListener(this, 1);
        // Sets bit 0x4, so the first binding pass runs every branch, including the one that
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the same lock the setters use, so bits set while binding runs
        // stay set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        FlightInfoViewModel viewModel = this.flightInfoViewModel;
        java.lang.String aircraftNameViewModel = null;
        java.lang.String flightInfoHeader = null;
        int layover = 0;
        java.lang.String view = null;
        java.lang.String flightVal = null;
        java.lang.String miles = null;
        OtpData otpVals = null;
        java.lang.String layoverTime = null;
        java.lang.String otpVal = null;
        java.lang.String note = null;
        SpannableStringBuilder onTimeLabelOtp = null;
        java.lang.String onTimePercent = null;
        SpannableStringBuilder plus60 = null;
        java.lang.String percent60 = null;
        SpannableStringBuilder plus30 = null;
        java.lang.String delayPercent = null;
        SpannableStringBuilder cancelLabel = null;
        java.lang.String cancelPercent = null;
        int otp = 0;
        int aircraftImgVisible = 0;
        java.lang.String imagePath = null;
        java.lang.String totalTime = null;
        java.lang.String layoverLabel = null;

        // 0x5 covers a new view model (0x1) or a full refresh (0x4). With a null view model every
        // local keeps its default: the texts are null and the visibility ints stay 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                aircraftNameViewModel = viewModel.getAircraftName();
                flightInfoHeader = viewModel.getFlightInfoHeader();
                layover = viewModel.getLayoverVisibility();
                view = viewModel.getViewSeatsLink();
                flightVal = viewModel.getFlightNumber();
                miles = viewModel.getMilesFlown();
                otpVals = viewModel.getOtpData();
                layoverTime = viewModel.getLayoverTime();
                otp = viewModel.getOtpSectionVisibility();
                note = viewModel.getNote();
                aircraftImgVisible = viewModel.getAircraftImageVisibility();
                imagePath = viewModel.getAircraftImageUrl();
                totalTime = viewModel.getTotalFlightTime();
                layoverLabel = viewModel.getLayoverTimeLabel();
            }
            // The OTP values depend on the view model, and the cancellation stat and label also
            // need the Resources of the root view's context.
            if (otpVals != null) {
                onTimePercent = otpVals.getOnTimeStat();
                cancelPercent = otpVals.getCancellationStat(getRoot().getContext().getResources());
                cancelLabel = otpVals.getCancellationLabel(getRoot().getContext().getResources());
                plus60 = otpVals.getPlus60MinLabel();
                plus30 = otpVals.getPlus30MinLabel();
                onTimeLabelOtp = otpVals.getOnTimeLabel();
                delayPercent = otpVals.getDelayStat();
                percent60 = otpVals.getSixtyMinutesDelayStat();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.aircraftNameText, aircraftNameViewModel);
            TextViewBindingAdapter.setText(this.cancellationLabelText, cancelLabel);
            TextViewBindingAdapter.setText(this.cancellationStatText, cancelPercent);
            TextViewBindingAdapter.setText(this.flightInfoHeaderText, flightInfoHeader);
            TextViewBindingAdapter.setText(this.flightNumberText, flightVal);
            TextViewBindingAdapter.setText(this.layoverTimeLabelText, layoverLabel);
            // One visibility value drives both layover views, and the otp value below drives both
            // otpSection and otpStatsLayout.
            this.layoverTimeLabelText.setVisibility(layover);
            TextViewBindingAdapter.setText(this.layoverTimeText, layoverTime);
            this.layoverTimeText.setVisibility(layover);
            this.otpSection.setVisibility(otp);
            TextViewBindingAdapter.setText(this.noteText, note);
            this.aircraftImage.setVisibility(aircraftImgVisible);
            ImageBindingAdapter.setImageUrl(this.aircraftImage, imagePath);
            TextViewBindingAdapter.setText(this.milesFlownText, miles);
            TextViewBindingAdapter.setText(this.onTimeLabelText, onTimeLabelOtp);
            TextViewBindingAdapter.setText(this.onTimeStatText, onTimePercent);
            this.otpStatsLayout.setVisibility(otp);
            TextViewBindingAdapter.setText(this.plus60MinLabelText, plus60);
            TextViewBindingAdapter.setText(this.sixtyMinutesDelayStatText, percent60);
            TextViewBindingAdapter.setText(this.plus30MinLabelText, plus30);
            TextViewBindingAdapter.setText(this.delayStatText, delayPercent);
            TextViewBindingAdapter.setText(this.totalFlightTimeText, totalTime);
            TextViewBindingAdapter.setText(this.viewSeatsLinkText, view);
        }
        // Only a full refresh attaches the listener. For example, after setFlightInfoViewModel
        // alone the flags are 0x1, which passes the 0x5 test so the texts refresh, but fails the
        // 0x4 test, so the listener attached earlier stays in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.viewSeatsLinkText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void setFlightInfoViewModel(@Nullable FlightInfoViewModel flightInfoViewModel) {
        this.flightInfoViewModel = flightInfoViewModel;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass reloads all values from the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(333);
        super.requestRebind();
    }

    @Override
    public void setFlightInfoHandler(@Nullable ProductModalActionHandler flightInfoHandler) {
        this.flightInfoHandler = flightInfoHandler;
        synchronized (this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so no view is rebound and the
            // new handler takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(361);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the handler's 0x2, which binds
            // nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 alone already selects every branch.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no field changes to react to.
        return false;
    }

    /**
     * Routes generic variable ids to the typed setters and returns false for any other id; a value
     * of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (333 == variableId) {
            setFlightInfoViewModel((FlightInfoViewModel) variable);
        }
        else if (361 == variableId) {
            setFlightInfoHandler((ProductModalActionHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the handler at click time, so a handler set after binding is still used; with no
        // handler the click does nothing. sourceId is not checked because only one listener is
        // created.
        ProductModalActionHandler flightInfoHandler = this.flightInfoHandler;


        if (flightInfoHandler != null) {
            flightInfoHandler.onViewSeatsClick();
        }
    }
}
