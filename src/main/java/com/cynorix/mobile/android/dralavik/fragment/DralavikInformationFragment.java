package com.cynorix.mobile.android.dralavik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One page of the eCredit / gift card information screens: shows the static layout it was
 * created with.
 */
public class DralavikInformationFragment extends Fragment {

    private static final String ARG_LAYOUT_ID = "layoutId";

    public static DralavikInformationFragment newInstance(int layoutId) {
        DralavikInformationFragment fragment = new DralavikInformationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(ARG_LAYOUT_ID), container, false);
    }
}
