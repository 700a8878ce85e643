/*
 * Spinner adapter for frequent flyer programs that labels each program with its airline name and
 * program name through the airline_program_format string resource. Both the closed view and the
 * drop-down rows get the app font. getProgramCodeItemPosition finds the row for a program code so
 * a caller can preselect it.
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
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.FrequentFlyerProgramModel;

import java.util.List;

import commonui.CommonLayoutIds;

public class FrequentFlyerProgramAdapter extends ArrayAdapter<FrequentFlyerProgramModel> {

    /**
     * Returned when no item has the code; -1 is never a valid position.
     */
    public static final int PROGRAM_CODE_NOT_FOUND = -1;

    public FrequentFlyerProgramAdapter(@NonNull Context context, @NonNull List<FrequentFlyerProgramModel> programsList) {
        super(context, ResourceIds2.custom_spinner_item, programsList);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView.
        View view = LayoutInflater.from(getContext()).inflate(CommonLayoutIds.dropDownItemLayout, parent, false);
        TextView fieldText = (TextView) view.findViewById(android.R.id.text1);
        // The format arguments are the airline name and then the program name, in that order.
        fieldText.setText(getContext().getResources().
                        getString(ResourceIds3.airline_program_format, getItem(position).getAirlineName(),
                        getItem(position).getProgramName()));
        FontHelper.applyFont(fieldText);
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Super treats the whole custom_spinner_item row as a TextView and fills in toString,
        // which the formatted label then replaces.
        TextView label = (TextView) super.getView(position, convertView, parent);
        FontHelper.applyFont(label);
        label.setText(getContext().getResources().
                        getString(ResourceIds3.airline_program_format, getItem(position).getAirlineName(),
                        getItem(position).getProgramName()));
        return label;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        // Ignores the given resource and always uses the shared drop-down layout.
        super.setDropDownViewResource(CommonLayoutIds.dropDownItemLayout);
    }

    public int getProgramCodeItemPosition(@NonNull String programCode) {
        // Linear scan that returns the first match and skips null items; with codes [A, B, B],
        // searching "B" returns 1 and "C" returns -1.
        for (int index = 0; index < getCount(); index++) {
            FrequentFlyerProgramModel item = getItem(index);
            if (item != null) {
                if (programCode.equals(item.getProgramCode())) {
                    return index;
                }
            }
        }

        return PROGRAM_CODE_NOT_FOUND;
    }
}
