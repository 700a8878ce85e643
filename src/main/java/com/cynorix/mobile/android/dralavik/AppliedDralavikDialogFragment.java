/*
 * Shows the documents passed to newInstance as a list in a full-screen dialog that cannot be
 * cancelled, with a header view model whose gift-card flag comes from that same list. newInstance
 * stores the list and the optional checkout view in fields and computes the flag. onCreateView
 * then uses all three to bind the layout, wire the done and add buttons and fill the list, so the
 * fragment must be built through newInstance before it is shown. onStart stretches the window to
 * full screen once the dialog exists.
 */
package com.cynorix.mobile.android.dralavik;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AppliedDralavikDialogBinding;
import app.ui.expandable.DividerDecoration;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.booking.checkout.view.CheckoutView;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel;

import java.util.List;

/**
 * "eCredits/eCertificates applied" dialog fragment which shows the list of applied eCredits and eCertificates.
 */
public class AppliedDralavikDialogFragment extends DialogFragment {

    public static final String TAG = "AppliedDralavikDialogFragment";

    private AppliedDralavikDialogBinding binding;

    private List<EdocDetailsViewModel> eDocModels;

    private EdocTitleViewModel appliedDialogViewModel;

    private CheckoutView checkoutView;
    private boolean isGiftCard;

    /**
     * Builds the fragment; the checkout view may be null, and in that case the add button is
     * hidden later.
     */
    public static AppliedDralavikDialogFragment newInstance(List<EdocDetailsViewModel> eDocModels,
                                                         CheckoutView checkoutEdocView) {
        AppliedDralavikDialogFragment dialogFragment = new AppliedDralavikDialogFragment();
        dialogFragment.setEDocModels(eDocModels);
        dialogFragment.setCheckoutEdocView(checkoutEdocView);
        // True if at least one model's document type code counts as a gift card; for example, two
        // models where only the second has a gift-card code still give true.
        dialogFragment.isGiftCard = CollectionUtilities.findOptional(
                (edocModel) -> DralavikUtils.isGiftCard(edocModel.getDocumentTypeCode()), eDocModels).isPresent();
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both the fragment and its dialog are made non-cancelable and outside touches are
        // ignored, so neither back presses nor taps outside close it; the done and add buttons
        // dismiss it instead.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Window features have to be requested before the dialog gets its content view, which is
        // attached after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        appliedDialogViewModel = new EdocTitleViewModel(isGiftCard);
        binding = DataBindingUtil.inflate(inflater, LayoutResourceIds.applied_dralavik_dialog, container, false);
        binding.setViewModel(appliedDialogViewModel);
        View view = binding.getRoot();
        View numberDone = view.findViewById(AppResourceIds.applied_dralavik_done);
        numberDone.setOnClickListener(view1 -> AppliedDralavikDialogFragment.this.dismiss());
        View chooseButton = view.findViewById(AppResourceIds.add_dralavik_button);
        // Without a checkout view the add button is removed from the layout, so users can reach
        // the click handler below only when checkoutView is set.
        chooseButton.setVisibility(checkoutView != null ? View.VISIBLE : View.GONE);
        chooseButton.setOnClickListener(view2 -> {
            // Starts the add flow on the checkout screen first, then closes this dialog.
            checkoutView.startDralaVikAddFlow();
            dismiss();
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(AppResourceIds.applied_dralavik_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new RecyclerAdapter(null, eDocModels));
        recyclerView.addItemDecoration(new DividerDecoration(view.getContext(), new Rect(0, 1, 0, 1)));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs in onStart, once the dialog and its window exist, and stretches the window to
            // the full width and height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setCheckoutEdocView(CheckoutView checkoutView) {
        this.checkoutView = checkoutView;
    }

    public void setEDocModels(List<EdocDetailsViewModel> eDocModels) {
        this.eDocModels = eDocModels;
    }
}
