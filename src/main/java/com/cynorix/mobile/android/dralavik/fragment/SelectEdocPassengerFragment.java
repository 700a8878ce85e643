package com.cynorix.mobile.android.dralavik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.dralavik.DralavikMainActivity;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;

import java.util.ArrayList;
import java.util.List;

import edocsview.DralavikMainView;

/**
 * Lists the cart's passengers ("passengers" argument) by name. Picking one hands the passenger
 * and its remaining price (matched by passenger reference id from the per-passenger prices, absent
 * when none matches) to the eDoc screen, which then lists that passenger's eDocs or, when
 * "edocTransfer" is set, transfers the chosen eDoc to that passenger.
 */
public class SelectEdocPassengerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);

        Bundle arguments = getArguments();
        List<DralavikPassengerModel> passengers = arguments != null
                ? arguments.getParcelableArrayList("passengers") : null;
        List<Price> prices = arguments != null
                ? arguments.getParcelableArrayList(DralavikMainActivity.BUNDLE_PRICE_PER_PASSENGER) : null;
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        if (passengers != null) {
            for (DralavikPassengerModel passenger : passengers) {
                TextView row = new TextView(inflater.getContext());
                row.setPadding(padding, padding, padding, padding);
                row.setText(getPassengerName(passenger.getPassengerModel()));
                row.setOnClickListener(view -> onPassengerSelected(passenger, prices));
                list.addView(row);
            }
        }
        return scrollView;
    }

    private String getPassengerName(PassengersModel passenger) {
        if (passenger == null || passenger.getBasicInfo() == null || passenger.getBasicInfo().getName() == null) {
            return "";
        }
        return getString(R.string.passenger_full_name, passenger.getBasicInfo().getName().getFirstName(),
                passenger.getBasicInfo().getName().getLastName());
    }

    private void onPassengerSelected(DralavikPassengerModel passenger, @Nullable List<Price> prices) {
        Price price = null;
        if (prices != null && passenger.getPassengerModel() != null && passenger.getPassengerModel().getTravelInfo() != null) {
            int passengerReferenceId = passenger.getPassengerModel().getTravelInfo().getPassengerReferenceId();
            for (Price candidate : new ArrayList<>(prices)) {
                if (candidate.getPassengerReferenceId() == passengerReferenceId) {
                    price = candidate;
                    break;
                }
            }
        }
        if (getActivity() instanceof DralavikMainView) {
            ((DralavikMainView) getActivity()).selectEdocForPassenger(passenger, Optional.fromNullable(price));
        }
    }
}
