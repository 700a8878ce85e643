/*
 * Builds one list row for each passenger on the screen where a passenger is picked for an
 * e-document. The row carries a numbered label and a display name, both fixed at construction from
 * the passenger's reference id and name. The static factory turns the service passenger models
 * into rows. It pairs each one with the price whose reference id matches and wires its click to
 * DralavikMainView.selectEdocForPassenger.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.dralavik.view.DralavikMainView;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;

import java.util.ArrayList;
import java.util.List;

public class EdocPassenger extends BaseObservable implements ViewModel {

    /**
     * Final and set once in the constructor, so a row never changes its text after it is created.
     */
    private final String passengerNumber;
    private final String passengerName;
    private View.OnClickListener passengerOnClickListener;

    public EdocPassenger(Context context, PassengersModel passenger){
        // The reference id serves as both the shown passenger number and the number in the
        // fallback name.
        int passengerReferenceId = passenger.getTravelInfo().getPassengerReferenceId();

        passengerNumber = context.getString(R.string.passenger_count_no_parenthesis,
                passengerReferenceId);

        passengerName = getPassengerNameFromModel(context, passenger, passengerReferenceId);

    }

    private String getPassengerNameFromModel(Context context, PassengersModel passenger, int passengerReferenceId) {

        NameModel nameModel = passenger.getBasicInfo().getName();
        // A passenger with no name shows a default label built from the reference id. For example,
        // reference id 2 shows the default name for passenger 2.
        if (!nameModel.hasNoName()) {
            return context.getString(R.string.passenger_full_name, nameModel.getFirstName(),
                    nameModel.getLastName());

        } else {
            return context.getString(R.string.passenger_default_full_name,
                    passengerReferenceId);
        }
    }

    public static List<EdocPassenger>  createEdocPassengerViewModels(List<DralavikPassengerModel> passengerModels, List<Price> prices, Context context, DralavikMainView view) {
        List<EdocPassenger> edocPassengers = new ArrayList<>();
        CollectionUtilities.each(passengerModel -> {
            // Looks up the price whose passenger reference id matches this passenger. The result
            // is an Optional because no price may match.
            Optional<Price> priceOptional = CollectionUtilities.find(price -> price.getPassengerReferenceId() ==
                    passengerModel.getPassengerModel().getTravelInfo().getPassengerReferenceId(), prices);
            EdocPassenger passenger = new EdocPassenger(context, passengerModel.getPassengerModel());
            // The lambda captures the passenger model and the price found at creation time.
            // Editing the prices list later does not change what a click sends.
            passenger.setPassengerOnClickListener(v -> view.selectEdocForPassenger(passengerModel, priceOptional));
            edocPassengers.add(passenger);
        }, passengerModels);
        return edocPassengers;
    }

    @Bindable
    public String getPassengerName(){
        return passengerName;
    }

    @Bindable
    public String getPassengerNumber(){
        return passengerNumber;
    }

    public void onPassengerClick(View v){
        // A row with no listener ignores clicks.
        if(passengerOnClickListener != null){
            passengerOnClickListener.onClick(v);
        }
    }

    public void setPassengerOnClickListener(View.OnClickListener onClickListener){
        this.passengerOnClickListener = onClickListener;
    }

    @Override
    public int dataBindingVariable() {
        return 245;
    }

    @Override
    public int layoutResId() {
        return R.layout.view_edoc_select_passenger_item;
    }
}
