package com.cynorix.mobile.android.dralavik.fragment.adddocument;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.GiftCardScannable;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikSourcesViewModel;

import app.dralavik.DralavikRetrievalView;
import app.ixvovik.GiftCardScanListener;

/**
 * Entry of one gift card: its number and PIN (filled in from a scanned card, the
 * "ScanActivity.Scannable" argument, when there is one), a button that looks the card up for the
 * passenger the eDoc screen published, and one that starts a scan instead.
 */
public class AddGiftCardFragment extends Fragment {

    private EditText numberInput;
    private EditText pinInput;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_add_gift_card, container, false);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        numberInput = new EditText(inflater.getContext());
        numberInput.setHint(R.string.dralavik_gift_card_number_hint);
        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(numberInput);

        pinInput = new EditText(inflater.getContext());
        pinInput.setHint(R.string.dralavik_gift_card_pin_hint);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        layout.addView(pinInput);

        Button addButton = new Button(inflater.getContext());
        addButton.setText(R.string.add_gift_card);
        addButton.setOnClickListener(view -> addGiftCard());
        layout.addView(addButton);

        Button scanButton = new Button(inflater.getContext());
        scanButton.setText(R.string.dralavik_scan_gift_card);
        scanButton.setOnClickListener(view -> {
            if (getActivity() instanceof GiftCardScanListener) {
                ((GiftCardScanListener) getActivity()).scanGiftCard();
            }
        });
        layout.addView(scanButton);

        GiftCardScannable scannable = getArguments() != null
                ? getArguments().getParcelable("ScanActivity.Scannable") : null;
        if (scannable != null) {
            numberInput.setText(scannable.getNumber());
            pinInput.setText(scannable.getPin());
        }
        return layout;
    }

    private void addGiftCard() {
        String number = numberInput.getText().toString().trim();
        String pin = pinInput.getText().toString().trim();
        // Both fields are needed for a lookup; the entry stays as it is until both are filled.
        if (number.isEmpty() || pin.isEmpty() || !(getActivity() instanceof DralavikRetrievalView)) {
            return;
        }
        DralavikSourcesViewModel sources = new ViewModelProvider(requireActivity()).get(DralavikSourcesViewModel.class);
        ((DralavikRetrievalView) getActivity()).retrieveGiftCard(number, pin, sources.getSelectedPassenger().getValue());
    }
}
