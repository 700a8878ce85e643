/*
 * Binds each passenger's emergency-contact row and forwards its checkbox clicks to the shared
 * presenter. The constructor hands the item list to the presenter, so both work on the same row
 * models. On each bind the row gets a new country-code spinner adapter and listeners tied to its
 * own model and to the first passenger's model. An add-contact click changes state through the
 * presenter and then redraws every row, because one click can change rows other than the one
 * tapped.
 */
package com.cynorix.mobile.android.booking.reshop.emergencycontact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.view.AdapterFactory;

import java.util.List;

/**
 * Class to adapt the Passenger recycler view for the contact info.
 *
 */

public class ReshopEmergencyContactRecyclerViewAdapter extends RecyclerViewAdapter {

    private ReshopEmergencyContactPresenter emergencyContactPresenter;

    /**
     * The list is registered with the presenter right away, so getPassengerViewModelList returns
     * it before any click.
     */
    public ReshopEmergencyContactRecyclerViewAdapter(List<ReshopEmergencyContactPaxViewModel> items, ReshopEmergencyContactPresenter emergencyContactPresenter) {
        super(null, items);
        this.emergencyContactPresenter = emergencyContactPresenter;
        this.emergencyContactPresenter.setPassengerList(items);
    }

    @Override public void onBindViewHolder(RecyclerViewAdapter.RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final View items = holder.itemView;
        final ArrayAdapter<CountryCode> countrySpinnerAdapter = AdapterFactory.createCountryCodeSpinnerAdapter(items.getContext());

        //Instantiation

        final ReshopEmergencyContactPaxViewModel currentPax = (ReshopEmergencyContactPaxViewModel) viewModelList.get(position);
        // This is looked up on every bind from the full list, so every row's listeners act on the
        // same first passenger.
        final ReshopEmergencyContactPaxViewModel firstPax = ReshopEmergencyContactViewModel.getFirstPassenger((List) viewModelList);

        CheckBox sameForAllCheckBox = (CheckBox) items.findViewById(R.id.reshop_contact_same_for_all);
        CheckBox addContactCheckBox = (CheckBox) items.findViewById(R.id.reshop_add_emergency_contact_checkbox);
        final Spinner countrySpinner = (Spinner) items.findViewById(R.id.reshop_contact_countries);

        //Set Adapter

        // The country adapter is attached on every bind, and a row with a chosen country selects it.
        countrySpinner.setAdapter(countrySpinnerAdapter);
        // The match is by two-letter code; an empty country, or one the adapter lacks, leaves the
        // spinner at whatever selection it has after setAdapter.
        if (!currentPax.getCountry().isEmpty()) {
            for (int i = 0; i < countrySpinnerAdapter.getCount(); i++) {
                CountryCode code = countrySpinnerAdapter.getItem(i);
                if (code != null && currentPax.getCountry().equals(code.getTwoLetterAlphaCode())) {
                    countrySpinner.setSelection(i);
                    break;
                }
            }
        }

        //Set Listeners

        sameForAllCheckBox.setOnClickListener(view -> emergencyContactPresenter.setSameContactForAllPassengers(firstPax, (List) viewModelList));

        // Unlike the same-for-all listener, this path ends in notifyDataSetChanged, through
        // addContactPerPax.
        addContactCheckBox.setOnClickListener(view -> addContactPerPax(currentPax, firstPax));

        countrySpinner.setOnItemSelectedListener(getOnItemSelectedListener(countrySpinnerAdapter, currentPax));
    }


    /**
     * The presenter toggles the row, the list is stored back in the presenter, and then every row
     * is rebound, because clearing values or switching modes may also have changed the first
     * passenger's row.
     */
    public void addContactPerPax(ReshopEmergencyContactPaxViewModel currentPax, ReshopEmergencyContactPaxViewModel firstPax) {
        emergencyContactPresenter.changeCheckboxStatus(currentPax, firstPax, (List) viewModelList);
        emergencyContactPresenter.setPassengerList((List) viewModelList);
        notifyDataSetChanged();
    }

    private AdapterView.OnItemSelectedListener getOnItemSelectedListener(final ArrayAdapter<CountryCode> countrySpinnerAdapter, final ReshopEmergencyContactPaxViewModel currentPax) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CountryCode countryCode = countrySpinnerAdapter.getItem(position);
                // Stores the two-letter code of the chosen entry, or an empty string when the
                // adapter gives no item at that position.
                currentPax.setCountry(countryCode != null ? countryCode.getTwoLetterAlphaCode() : "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { /*Not needed*/ }
        };
    }

}
