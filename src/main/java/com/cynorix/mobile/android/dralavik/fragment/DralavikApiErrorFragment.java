package com.cynorix.mobile.android.dralavik.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shown by the eDoc screen in place of the list when loading the traveller's eDocs failed: the
 * generic error message, centred. Back leaves the screen.
 */
public class DralavikApiErrorFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        message.setGravity(Gravity.CENTER);
        int padding = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(baseresources.R.string.error_generic_message);
        return message;
    }
}
