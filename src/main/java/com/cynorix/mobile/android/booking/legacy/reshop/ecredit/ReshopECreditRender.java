/*
 * Builds the credit tray inside an activity: it shows the container, inflates the bound credit
 * layout with a ReshopCreditInfoViewModel, fills its trip list, pads a second container by the
 * header's height and makes the container a bottom sheet. Two views, the tray toggle and a
 * separate button, toggle the sheet, and expanding it records a tracking event. The button is
 * hidden until the sheet reports expanded and is hidden again when it collapses or settles.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.ecredit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReshopECreditBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ReshopECreditRender {
    private final Activity activity;
    private final ReShopCreditModel eCreditModel;
    /**
     * Null until render assigns it; the click listeners that call toggleReshopBottomSheet are
     * installed only by render.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private final ReshopOmniture reshopOmniture;

    public ReshopECreditRender(Activity activity, ReShopCreditModel eCreditModel) {
        this.activity = activity;
        this.eCreditModel = eCreditModel;
        this.reshopOmniture = new ReshopOmniture(activity);
    }

    private void toggleReshopBottomSheet() {
        // Any state other than expanded, such as collapsed, dragging or settling, counts as
        // closed: it records the tap and expands. Only an expanded sheet collapses, and that is
        // not tracked.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            reshopOmniture.trackECreditTrayTap();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void render() {
        LinearLayout linearLayout = activity.findViewById(AppResourceIds.eCreditContainer);
        linearLayout.setVisibility(View.VISIBLE);

        ReshopCreditInfoViewModel creditInfoViewModel = new ReshopCreditInfoViewModel(eCreditModel);
        // Inflated without attaching so its views can be wired first; the root joins the container
        // at the end of render.
        ReshopECreditBinding reshopECreditBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), ResourceIds2.reshop_ecredit, linearLayout, false);
        reshopECreditBinding.setVariable(582, creditInfoViewModel);

        RecyclerView recyclerView = reshopECreditBinding.getRoot().findViewById(AppResourceIds.flightList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RecyclerAdapter(null, creditInfoViewModel.getFlightList()));

        reshopECreditBinding.getRoot().findViewById(AppResourceIds.eCreditToggle).setOnClickListener(view -> toggleReshopBottomSheet());

        LinearLayout hiddenLayout = activity.findViewById(AppResourceIds.paddingContainer);
        View headerView = reshopECreditBinding.getRoot().findViewById(AppResourceIds.headerView);
        // Uses the header's declared layout height, since the view is inflated but not yet
        // measured; only a fixed height yields a pixel value, as MATCH_PARENT and WRAP_CONTENT are
        // negative constants.
        hiddenLayout.setPadding(0, 0, 0, headerView.getLayoutParams().height);

        reshopECreditBinding.getRoot().findViewById(AppResourceIds.toggleButton).setOnClickListener(view -> toggleReshopBottomSheet());
        reshopECreditBinding.getRoot().findViewById(AppResourceIds.toggleButton).setVisibility(View.GONE);

        // BottomSheetBehavior.from throws if the container's layout params do not carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        bottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Settling also hides the button, so it disappears while the sheet animates toward
                // either state and returns only on expanded; dragging and hidden leave it as it
                // is.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_SETTLING) {
                    reshopECreditBinding.getRoot().findViewById(AppResourceIds.toggleButton).setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    reshopECreditBinding.getRoot().findViewById(AppResourceIds.toggleButton).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        linearLayout.addView(reshopECreditBinding.getRoot());
    }
}
