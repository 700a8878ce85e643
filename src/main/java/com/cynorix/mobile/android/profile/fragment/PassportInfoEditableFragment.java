package com.cynorix.mobile.android.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

import app.databinding.PassportInfoEditableBinding;

/**
 * The passport form: fields bound two-way to the view model. The scan button asks the host
 * activity for a passport scan ("SCAN_PASSPORT" fragment result); the activity fills the view
 * model from the scan and calls updateUI.
 */
public class PassportInfoEditableFragment extends Hilt_PassportInfoEditableFragment {

    ToggleManager toggleManager;

    private PassportInfoEditableBinding binding;

    public static PassportInfoEditableFragment newInstance(PassportResponse passportResponse) {
        PassportInfoEditableFragment fragment = new PassportInfoEditableFragment();
        fragment.setArguments(passportArguments(passportResponse));
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_international_passport_info_editable, container, false);
        binding = new PassportInfoEditableBinding(DataBindingUtil.getDefaultComponent(), root);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The activity answers scan requests only where the device can scan.
        getViewModel().setPassportScanningEnabled(ListUtils.isScannerSupported(requireContext()));
        binding.setViewModel(getViewModel());
        binding.setPassportInfoEditableFragment(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    public void scanPassport() {
        getParentFragmentManager().setFragmentResult("SCAN_PASSPORT", new Bundle());
    }

    /** Shows the view model's values again, after a scan filled it. */
    public void updateUI() {
        getViewModel().refreshDisplayDates();
        if (binding != null) {
            binding.invalidateAll();
        }
    }
}
