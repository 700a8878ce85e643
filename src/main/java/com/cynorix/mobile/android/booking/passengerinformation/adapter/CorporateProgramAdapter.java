/*
 * Spinner adapter that shows corporate programs by their name rather than by toString. The closed
 * spinner reuses ArrayAdapter's row from custom_spinner_item. Each drop-down row is inflated from
 * a shared drop-down layout, and both kinds of row get the app font.
 */
package com.cynorix.mobile.android.booking.passengerinformation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CorporateProgramModel;

import java.util.List;

import commonui.CommonLayoutIds;

public class CorporateProgramAdapter extends ArrayAdapter<CorporateProgramModel> {

    public CorporateProgramAdapter(@NonNull Context context, @NonNull List<CorporateProgramModel> objects) {
        super(context, ResourceIds2.custom_spinner_item, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(getContext()).inflate(CommonLayoutIds.dropDownItemLayout, parent, false);
        TextView fieldText = (TextView) view.findViewById(android.R.id.text1);
        Optional<CorporateProgramModel> programOptional = Optional.fromNullable(getItem(position));
        // When the item is null, the row keeps the text it was inflated with.
        if (programOptional.isPresent()) {
            fieldText.setText(programOptional.get().getCorporateProgramName());
            FontHelper.applyFont(fieldText);
        }
        return view;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        // Ignores the given resource, so this method cannot change the drop-down layout.
        super.setDropDownViewResource(CommonLayoutIds.dropDownItemLayout);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // An ArrayAdapter built without a text view id treats the whole row as a TextView, so
        // custom_spinner_item must be one. Super also fills in the item's toString, which the
        // program name then replaces.
        TextView label = (TextView) super.getView(position, convertView, parent);
        FontHelper.applyFont(label);

        Optional<CorporateProgramModel> programOptional = Optional.fromNullable(getItem(position));
        if (programOptional.isPresent()) {
            label.setText(programOptional.get().getCorporateProgramName());
        }
        return label;
    }
}
