/*
 * Hosts BaggageServiceFragment in a single container and turns the launch BaggageTrackingDetailDto
 * into that fragment's arguments. The fragment is added only when none with its tag exists, so
 * after recreation the restored fragment is kept instead of being stacked twice.
 */
package com.cynorix.mobile.android.baggage;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment;
import com.cynorix.mobile.android.bso.baggage.composables.BaggageTrackingDto;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Tracks the bags of one passenger, given as the "baggageTrackingDetail" launch extra, on the bag
 * service screens (BaggageServiceFragment), which open that passenger's tracking directly.
 */
public class BaggageTrackingActivity extends Hilt_BaggageTrackingActivity {

    /**
     * The tag used to find an existing fragment on recreation.
     */
    private static final String BAGGAGE_SERVICE_FRAGMENT = "BaggageServiceFragment";

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_fragment_container);
        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager has already restored the fragment under this tag, so
        // a new one is built only on first creation.
        if (fm.findFragmentByTag(BAGGAGE_SERVICE_FRAGMENT) == null) {
            BaggageServiceFragment fragment = new BaggageServiceFragment();
            // getParcelableExtra returns null when the extra is absent, and passengerBagArguments
            // then gives an empty bundle.
            fragment.setArguments(passengerBagArguments(getIntent().getParcelableExtra("baggageTrackingDetail")));
            fm.beginTransaction()
                    .add(AppResourceIds.fragment_container, fragment, BAGGAGE_SERVICE_FRAGMENT)
                    .commit();
        }
    }

    /**
     * The passenger's bags as the bag service screens take them. Airport codes mean the bags come
     * from a trip; without a detail the screens open the bag search.
     */
    private static Bundle passengerBagArguments(BaggageTrackingDetailDto detail) {
        Bundle arguments = new Bundle();
        if (detail == null) {
            return arguments;
        }
        // Null names, codes and tracking ids become empty values so BaggageTrackingDto never gets
        // nulls. Only orgCode decides the last flag: an orgCode of "ATL" gives true; a null
        // orgCode becomes "" and gives false, whatever dstCode holds.
        String orgCode = detail.getOrgCode() == null ? "" : detail.getOrgCode();
        String dstCode = detail.getDstCode() == null ? "" : detail.getDstCode();
        BaggageTrackingDto passengerBags = new BaggageTrackingDto(
                detail.getFirstName() == null ? "" : detail.getFirstName(),
                detail.getLastName() == null ? "" : detail.getLastName(),
                detail.getTrackingIds() == null ? Collections.emptyList() : detail.getTrackingIds(),
                orgCode, dstCode, !orgCode.isEmpty());
        // The fragment takes a list, which here always holds exactly one passenger's entry under
        // SINGLE_PASSENGER_BAG_DTO.
        ArrayList<BaggageTrackingDto> passengerBagList = new ArrayList<>();
        passengerBagList.add(passengerBags);
        arguments.putParcelableArrayList(BaggageServiceFragment.SINGLE_PASSENGER_BAG_DTO, passengerBagList);
        return arguments;
    }

}
