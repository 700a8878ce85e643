/*
 * Builds one clickable list row per e-document passenger, each showing a passenger label and a
 * display name. buildItems goes through the passenger list, and for each passenger it looks up a
 * price whose passenger reference id equals that passenger's. It then builds a row from the inner
 * passenger model and wires a click that hands the passenger and that price to
 * DralavikMainView.selectEdocForPassenger; the price is an Optional that may be absent. Label and
 * name are fixed at construction, so a row never changes its text after it is built.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;

import java.util.ArrayList;
import java.util.List;

import edocsview.DralavikMainView;

public class EdocPassengerItem extends BaseObservable implements RecyclerComponent {

    private final String passengerName;
    private final String passengerLabel;

    private View.OnClickListener clickListener;

    /**
     * Both texts are resolved once from the context here, so travel info and basic info must be
     * present on the passenger. The reference id fills the label format and, for unnamed
     * passengers, the anonymous name.
     */
    public EdocPassengerItem(Context context, PassengersModel passenger) {
        int passengerId = passenger.getTravelInfo().getPassengerReferenceId();
        passengerLabel = context.getString(StringResources.passengerLabelFormat, passengerId);
        passengerName = buildName(context, passenger, passengerId);
    }

    /**
     * Returns a new list with one row per passenger, so an empty passenger list gives an empty
     * list. A passenger with no matching price still gets a row, carrying an absent Optional.
     */
    public static List<EdocPassengerItem> buildItems(@NonNull List<DralavikPassengerModel> passengers, @NonNull List<Price> priceList, Context context, DralavikMainView callbacks) {
        List<EdocPassengerItem> items = new ArrayList<>();
        CollectionUtils.forEachInList(passenger -> addItem(priceList, context, callbacks, items, passenger), passengers);

        return items;
    }

    private static void addItem(List<Price> priceList, Context context, DralavikMainView callbacks, List<EdocPassengerItem> items, DralavikPassengerModel edocPassenger) {
        // The price is looked up once while the row is built and captured by the click lambda.
        // Later changes to priceList therefore do not reach rows that already exist.
        Optional<Price> price = CollectionUtils.findOptional(model -> matchesPrice(edocPassenger, model), priceList);

        EdocPassengerItem item = new EdocPassengerItem(context, edocPassenger.getPassengerModel());
        item.setOnClickListener(v -> selectEdoc(callbacks, edocPassenger, price, v));
        items.add(item);
    }

    private static void selectEdoc(DralavikMainView callbacks, DralavikPassengerModel passengerModel, Optional<Price> price, View view) {
        callbacks.selectEdocForPassenger(passengerModel, price);
    }

    private static boolean matchesPrice(DralavikPassengerModel passenger, Price price) {
        return price.getPassengerReferenceId() == passenger.getPassengerModel().getTravelInfo().getPassengerReferenceId();
    }

    private String buildName(Context context, PassengersModel passengerModel, int passengerId) {
        final NameModel name = passengerModel.getBasicInfo().getName();

        // Uses first and last name when the name model reports a name. Otherwise the anonymous
        // label is filled with the reference id, so a passenger with id 3 and no name gets that
        // label with 3.
        return !name.hasNoName() ? context.getString(MiriVikResIds.twoStringFormat, name.getFirstName(), name.getLastName()) : context.getString(MiriVikResIds.label_anonymous_passenger, passengerId);
    }

    @Override
    public int layoutResId() {
        return LayoutResources.item_passenger;
    }

    @Bindable
    public String getPassengerName() {
        return passengerName;
    }

    @Bindable
    public String passengerLabelText() {
        return passengerLabel;
    }

    @Override
    public int dataBindingVariable() {
        return 250;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Forwards the click to the stored listener. A row whose listener was never set, such as one
     * built through the constructor alone, ignores the click.
     */
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
