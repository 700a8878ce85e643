/*
 * Builds the reshop credit card inside an activity and runs it as a bottom sheet. render inflates
 * the card binding, binds a ReshopCreditInfoViewModel, fills the trip list and pads the results
 * container by the header height. It also wires taps on the sheet content and on the dimmed
 * background to toggle the sheet. A state callback shows that background only while the sheet is
 * expanded. render must run before any toggle, because the behavior field is assigned there.
 */
package com.cynorix.mobile.android.booking.reshop.ecredit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;
import com.cynorix.mobile.android.databinding.ReshopCreditInfoCardBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ReshopECreditRender {

    private final Activity activity;
    private final ReShopCreditModel eCreditModel;
    /**
     * Assigned in render; toggleReshopBottomSheet reads it whenever a tap arrives.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private final ReshopOmniture reshopOmniture;

    public ReshopECreditRender(Activity activity, ReShopCreditModel eCreditModel) {
        this.activity = activity;
        this.eCreditModel = eCreditModel;
        this.reshopOmniture = new ReshopOmniture(activity);
    }

    public void render() {

        // The activity's layout must contain this container. It is made visible before the card
        // content is added to it.
        LinearLayout reshopCard = activity.findViewById(R.id.reshop_card);
        reshopCard.setVisibility(View.VISIBLE);

        ReshopCreditInfoViewModel creditInfoViewModel = new ReshopCreditInfoViewModel(eCreditModel);
        ReshopCreditInfoCardBinding reshopCreditInfoCardBinding =
                DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.reshop_credit_info_card, reshopCard, false);

        reshopCreditInfoCardBinding.setVariable(577, creditInfoViewModel);
        RecyclerView currentFlightList = (RecyclerView) reshopCreditInfoCardBinding.reshopCardCurrentFlightsList;
        currentFlightList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // The adapter's rows come from getFlightList, one per original trip.
        RecyclerViewAdapter currentFlightListAdapter = new RecyclerViewAdapter(null, creditInfoViewModel.getFlightList());
        currentFlightList.setAdapter(currentFlightListAdapter);
        reshopCreditInfoCardBinding.reshopBottomSheetContent.setOnClickListener(view -> toggleReshopBottomSheet());
        // Bottom padding equals the header's layout-param height, which keeps the end of the
        // results list above the collapsed card.
        activity.findViewById(R.id.flight_search_results_container)
                .setPadding(0, 0, 0, reshopCreditInfoCardBinding.reshopCreditHeader.getLayoutParams().height);

        reshopCreditInfoCardBinding.reshopCreditModalBackground.setOnClickListener(view -> toggleReshopBottomSheet());
        // Hidden until the callback reports the expanded state.
        reshopCreditInfoCardBinding.reshopCreditModalBackground.setVisibility(View.GONE);

        bottomSheetBehavior = BottomSheetBehavior.from(reshopCard);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                // Only the expanded state shows the background, while collapsed and settling hide
                // it. Any other state, such as dragging, leaves it as it was.
                switch (i) {
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        reshopCreditInfoCardBinding.reshopCreditModalBackground.setVisibility(View.VISIBLE);
                        break;
                    }
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    case BottomSheetBehavior.STATE_SETTLING: {
                        reshopCreditInfoCardBinding.reshopCreditModalBackground.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            @Override
            public void onSlide(View view, float v) {
            }
        });
        reshopCard.addView(reshopCreditInfoCardBinding.getRoot());
    }

    private void toggleReshopBottomSheet() {
        // Any state other than expanded, including dragging or settling, opens the sheet and
        // records a tracking event. The event is recorded only when opening, never when closing.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            reshopOmniture.trackECreditTrayTap();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
