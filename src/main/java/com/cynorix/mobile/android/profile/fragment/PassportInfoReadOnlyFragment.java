package com.cynorix.mobile.android.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

/**
 * A verified passport, shown as text: its holder's name, number and issuing country. It cannot be
 * edited here; the activity switches to the editable fragment after a delete.
 */
public class PassportInfoReadOnlyFragment extends PassportInfoBaseFragment {

    public static PassportInfoReadOnlyFragment newInstance(PassportResponse passportResponse) {
        PassportInfoReadOnlyFragment fragment = new PassportInfoReadOnlyFragment();
        fragment.setArguments(passportArguments(passportResponse));
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_international_passport_info_read_only,
                container, false);
        PassportInfoViewModel viewModel = getViewModel();
        addLine(root, viewModel.getFullName());
        addLine(root, viewModel.getPassportNumber());
        addLine(root, viewModel.getIssuingCountry());
        return root;
    }

    private static void addLine(LinearLayout root, String text) {
        TextView line = new TextView(root.getContext());
        line.setText(text);
        root.addView(line);
    }
}
