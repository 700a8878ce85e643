package com.cynorix.mobile.android.legacycsm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.legacycsm.model.AmenitiesDialogModel;
import com.cynorix.mobile.android.legacycsm.model.UpgradePricingDialogModel;
import com.cynorix.mobile.android.legacycsm.view.AmenitiesDialog;
import com.cynorix.mobile.android.legacycsm.view.SeatBubbleView;
import com.cynorix.mobile.android.legacycsm.view.SeatMapContainer;
import com.cynorix.mobile.android.legacycsm.view.UpgradePricingDialog;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatMap;

/**
 * The script-driven seat map of the older upgrade flow: the seat map script renders a SeatMap view
 * model into the cabin view and asks for its dialogs by name, which SeatDialog maps to native
 * dialogs. Holds what SeatDialog calls on its host.
 */
public class SeatMapActivity extends AbstractNativeUiActivity<SeatMap> {

    /** The script event that switches the seat prices between miles and money. */
    private static final String CHANGE_PAYMENT_MODE = "changePaymentMode";

    private FrameLayout root;
    private SeatMapContainer seatMapContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new FrameLayout(this);
        seatMapContainer = new SeatMapContainer(this, false);
        root.addView(seatMapContainer);
        setContentView(root);
    }

    @Override
    protected Class<SeatMap> getViewModelType() {
        return SeatMap.class;
    }

    @Override
    protected boolean onRender(SeatMap seatMap) {
        seatMapContainer.renderCabins(seatMap.getCabins(), "");
        return true;
    }

    @Override
    protected Dialog onRenderDialog(String eventName, String message, JsObject buttons) {
        return SeatDialog.from(eventName, message, buttons, this);
    }

    /** The bubble at the seat: the script's text, and the seat's attributes under it when it sends any. */
    public void showSeatBubble(String seatNumber, String bubbleText, String seatAttributesText) {
        SeatBubbleView bubble = SeatBubbleView.getInstance();
        View bubbleView = bubble.createBubbleView(this, seatMapContainer);
        ((TextView) bubbleView.findViewById(AppResourceIds.bubble_label)).setText(bubbleText);
        TextView description = bubbleView.findViewById(AppResourceIds.bubble_description);
        description.setText(seatAttributesText);
        description.setVisibility(TextUtils.isEmpty(seatAttributesText) ? View.GONE : View.VISIBLE);
        bubble.showAtSeat(seatMapContainer.findSeatBySeatNumber(seatNumber));
    }

    public void showAmenities(AmenitiesDialogModel model) {
        new AmenitiesDialog(this, root, root).show(model);
    }

    /** Returns the dialog shown, so that the script can close it again. */
    public UpgradePricingDialog showUpgradePricing(UpgradePricingDialogModel model) {
        UpgradePricingDialog dialog = new UpgradePricingDialog(this, root, root);
        dialog.show(model);
        return dialog;
    }

    public void showDialogFragment(DialogFragment fragment, String tag) {
        fragment.show(getSupportFragmentManager(), tag);
    }

    public void hideDialogFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /** Tells the page's script to price the seats in "miles" or "money". */
    public void changePaymentMode(String mode) {
        getRhino().triggerEvent(getIntent().getStringExtra("com.cynorix.mobile.android.proxyId"), CHANGE_PAYMENT_MODE,
                new String[]{mode});
    }
}
