/*
 * Shows a non-cancelable dialog that breaks a price into fare, surcharge, taxes, miscellaneous and
 * total rows, built from a JSON string. newInstance stores the JSON in the fragment arguments, and
 * onCreateView reads it back and hands it to buildTaxBreakdownDialog. That method creates the view
 * model and fills each section's container through renderLineItems. Taps on note links and on the
 * taxes-and-fees link are forwarded as event names to the host activity's HybridEventListener,
 * which onAttach captures and onDetach clears, so events reach the host only while an implementing
 * activity is attached. getTaxBreakdownDialog wraps all of this in the bridge's Dialog interface.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.TaxBreakdownDialogBinding;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.LineItem;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.TaxBreakdownDialogViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import links.LinkClickListener;
import links.LinkTextFormatter;

public class TaxBreakdownDialogFragment extends DialogFragment {

    public static final String DEFAULT_FRAGMENT_TAG = "tax_breakdown_dialog";
    /**
     * Argument key under which newInstance stores the JSON payload and onCreateView reads it back.
     */
    private static final String DIALOG_JSON = "com.cynorix.mobile.android.dialog_json";
    private static final String EVENT_TAXES_AND_FEES = "taxes_and_fees";
    /**
     * The host activity acting as event sink; it is null until onAttach finds a
     * HybridEventListener and null again after onDetach, so every use checks it at click time.
     */
    private HybridEventListener hybridEventListener;

    private View buildTaxBreakdownDialog(final LayoutInflater inflater, @Nullable ViewGroup container, @LayoutRes int layoutResId, String json) {
        // Drops the dialog's title bar; requestFeature has to run before the window gets content,
        // which is why it happens first, during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // attachToParent is false because the DialogFragment attaches the returned root view
        // itself.
        TaxBreakdownDialogBinding taxBreakdownDialogBinding = DataBindingUtil.inflate(inflater, layoutResId, container, false);
        TaxBreakdownDialogViewModel taxBreakdownDialogViewModel = TaxBreakdownDialogViewModel.create(json);
        taxBreakdownDialogBinding.setViewModel(taxBreakdownDialogViewModel);
        View v = taxBreakdownDialogBinding.getRoot();
        renderFareContainer(v, taxBreakdownDialogViewModel.getLineItemsForAirTransportationCharges());
        // The surcharge row is shown only when the view model reports several passenger types;
        // otherwise its container stays empty.
        if (taxBreakdownDialogViewModel.isMultiPaxTypes()) {
            renderCarrierImposedSurchargesContainer(v, taxBreakdownDialogViewModel.getCarrierImposedSurcharges());
        }
        renderTaxesFeesChargesContainer(v, taxBreakdownDialogViewModel.getLineItemsForTaxesAndFeesCharges());
        if (taxBreakdownDialogViewModel.isMiscellaneousChargesPresent()) {
            renderMiscellaneousChargesContainer(v, taxBreakdownDialogViewModel.getLineItemsForMiscellaneousCharges());
        }
        renderTotalContainer(v, taxBreakdownDialogViewModel.getTotal());
        // The note is rendered only when it is non-empty, so its link map is not built for a
        // missing note.
        if (!TextUtils.isEmpty(taxBreakdownDialogViewModel.getTaxDetailsNote())) {
            renderTaxDetailsNote(v, taxBreakdownDialogViewModel.getTaxDetailsNote(), taxBreakdownDialogViewModel.getTaxDetailsNoteLinks());
        }
        renderTaxesAndFeesLink(v);
        // Because onCreate makes the dialog non-cancelable, this close button is how the user
        // dismisses it.
        taxBreakdownDialogBinding.getRoot()
                .findViewById(AppResourceIds.closeButton)
                .setOnClickListener(v1 -> dismiss());
        return v;
    }

    /**
     * Each show() builds a fresh fragment from the same payload under DEFAULT_FRAGMENT_TAG; hide()
     * does nothing, so closing is left to the dialog's own close button.
     */
    public static AbstractNativeUiActivity.Dialog getTaxBreakdownDialog(final String payload, final FragmentManager supportFragmentManager) {
        return new AbstractNativeUiActivity.Dialog() {
            @Override
            public void show() {
                newInstance(payload).show(supportFragmentManager, DEFAULT_FRAGMENT_TAG);
            }

            @Override
            public void hide() {
                return;
            }
        };
    }

    // Every link key gets the same listener, which forwards the key's mapped event.
    @NonNull
    private Map getTaxDetailsNoteLinksMap(Map<String, String> taxDetailsNoteLinks) {
        // Looks the event name up and reads hybridEventListener only when a tap happens, so a tap
        // after onDetach does nothing.
        LinkClickListener linkClickListener = key -> {
            if (hybridEventListener != null) {
                hybridEventListener.onEvent(taxDetailsNoteLinks.get(key));
            }
        };

        Map<String, LinkClickListener> map = new HashMap<>();
        for (Map.Entry<String, String> entry : taxDetailsNoteLinks.entrySet()) {
            map.put(entry.getKey(), linkClickListener);
        }
        return map;
    }

    /**
     * The JSON travels in the arguments Bundle, which the fragment framework keeps when it
     * recreates the fragment, so onCreateView can rebuild the dialog from it.
     */
    public static TaxBreakdownDialogFragment newInstance(String JSON) {
        TaxBreakdownDialogFragment taxBreakdownDialogFragment = new TaxBreakdownDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_JSON, JSON);
        taxBreakdownDialogFragment.setArguments(bundle);
        return taxBreakdownDialogFragment;
    }

    private void renderCarrierImposedSurchargesContainer(View v, LineItem lineItemViewModel) {
        renderLineItems(v, AppResourceIds.carrierImposedSurchargesContainer, Collections.singletonList(lineItemViewModel));
    }

    private void renderFareContainer(View v, List<LineItem> lineItems) {
        View fareContainer = v.findViewById(AppResourceIds.fareContainer);
        renderLineItems(fareContainer, AppResourceIds.lineItemsContainer, lineItems);
    }

    /**
     * Searches for the container under parentLayout. The fare, taxes and miscellaneous sections
     * all reuse the id lineItemsContainer, so their callers first find their own section view to
     * scope the search, while surcharges and total are looked up straight from the root. A new
     * DialogLineItemRenderer is made for each row, and every row is passed to renderLineItem with
     * the same container, in list order.
     */
    private void renderLineItems(View parentLayout, @IdRes int lineItemContainerId, List<LineItem> lineItems) {
        ViewGroup lineItemsContainer = parentLayout.findViewById(lineItemContainerId);
        for (LineItem lineItem : lineItems) {
            DialogLineItemRenderer dialogLineItemRenderer = new DialogLineItemRenderer(hybridEventListener, DeltaApplication.getAppThemeManager());
            dialogLineItemRenderer.renderLineItem(lineItemsContainer, lineItem);
        }
    }

    private void renderMiscellaneousChargesContainer(View v, List<LineItem> lineItems) {
        View miscellaneousChargesContainer = v.findViewById(AppResourceIds.miscellaneousChargesContainer);
        renderLineItems(miscellaneousChargesContainer, AppResourceIds.lineItemsContainer, lineItems);
    }

    private void renderTaxDetailsNote(View view, String taxDetailsNote, Map<String, String> taxDetailsNoteLinks) {
        TextView taxDetailsNoteLabel = view.findViewById(AppResourceIds.taxDetailsNote);
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable spans in
        // the formatted note.
        taxDetailsNoteLabel.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence formattedTaxDetailsNote = LinkTextFormatter.createLinkedText(getContext(), taxDetailsNote, getTaxDetailsNoteLinksMap(taxDetailsNoteLinks), false);
        taxDetailsNoteLabel.setText(formattedTaxDetailsNote);
    }

    private void renderTaxesAndFeesLink(View view) {
        TextView taxesAndFeesLink = view.findViewById(AppResourceIds.taxesAndFeesLink);
        // Sends the fixed event name taxes_and_fees to the host, if one is attached.
        taxesAndFeesLink.setOnClickListener(v -> {
            if (hybridEventListener != null) {
                hybridEventListener.onEvent(EVENT_TAXES_AND_FEES);
            }
        });
    }

    private void renderTaxesFeesChargesContainer(View v, List<LineItem> lineItems) {
        View taxesFeesChargesContainer = v.findViewById(AppResourceIds.taxesFeesChargesContainer);
        renderLineItems(taxesFeesChargesContainer, AppResourceIds.lineItemsContainer, lineItems);
    }

    private void renderTotalContainer(View view, LineItem lineItem) {
        renderLineItems(view, AppResourceIds.totalContainer, Collections.singletonList(lineItem));
    }

    @Override
    public void onAttach(Activity activity) {
        // An activity that does not implement HybridEventListener leaves the field null, so the
        // dialog still shows but its link taps have no effect.
        if (activity instanceof HybridEventListener) {
            hybridEventListener = (HybridEventListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside the dialog do not dismiss it; the close button wired in
        // buildTaxBreakdownDialog does.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects arguments set by newInstance; a fragment created any other way has no arguments
        // here.
        String json = getArguments().getString(DIALOG_JSON);
        return buildTaxBreakdownDialog(inflater, container, ResourceIds2.taxBreakdownDialog, json);
    }

    @Override
    public void onDetach() {
        // Releases the activity reference so click listeners left on views cannot reach a detached
        // host.
        hybridEventListener = null;
        super.onDetach();
    }
}
