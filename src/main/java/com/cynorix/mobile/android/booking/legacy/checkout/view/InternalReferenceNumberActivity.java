package com.cynorix.mobile.android.booking.legacy.checkout.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.InternalReferenceNumberViewModel;

/**
 * Lets a business traveller enter the internal reference number of the trip on checkout. The
 * number comes back to CheckoutActivity under INTERNAL_REFERENCE_RESULT_SUCCESS, with the
 * section's subtitle to show when the number was cleared.
 */
public class InternalReferenceNumberActivity extends BaseActivity implements InternalReferenceView {

    private static final String INTERNAL_REFERENCE_NUMBER_MODEL = "internalReferenceNumberModel";
    private static final String INTERNAL_REFERENCE_NUMBER = "internalReferenceNumber";
    private static final String INTERNAL_REFERENCE_CONTENT = "internalReferenceNumberContent";

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_reference_number);

        Bundle extras = getIntent().getExtras();
        InternalReferenceNumberModel model = extras != null ? extras.getParcelable(INTERNAL_REFERENCE_NUMBER_MODEL) : null;
        String initialNumber = getIntent().getStringExtra(INTERNAL_REFERENCE_NUMBER);
        String initialReferenceNumberEntered = initialNumber != null ? initialNumber : "";
        InternalReferenceNumberViewModel viewModel = new InternalReferenceNumberViewModel(model, this);

        ((TextView) findViewById(R.id.irn_title)).setText(viewModel.getInternalReferenceNumberTitle());
        ((TextView) findViewById(R.id.irn_subtitle)).setText(viewModel.getInternalReferenceNumberSubTitle());
        EditText input = findViewById(R.id.irn_input);
        input.setText(initialReferenceNumberEntered.isEmpty() ? viewModel.getInternalReferenceNumber() : initialReferenceNumberEntered);
        Button save = findViewById(R.id.irn_save);
        save.setText(viewModel.getInternalReferenceNumberButtonText());
        save.setOnClickListener(v -> viewModel.saveInternalReferenceNumber(input.getText().toString().trim(),
                viewModel.getInternalReferenceNumberSubTitle(), initialReferenceNumberEntered));
    }

    @Override
    public void saveInternalReferenceNumber(@NonNull String internalReferenceNumber, @NonNull String internalReferenceNumberContent,
                                            @NonNull String initialReferenceNumberEntered) {
        Intent result = new Intent();
        result.putExtra(INTERNAL_REFERENCE_NUMBER, internalReferenceNumber);
        result.putExtra(INTERNAL_REFERENCE_CONTENT, internalReferenceNumberContent);
        setResult(CheckoutActivity.INTERNAL_REFERENCE_RESULT_SUCCESS, result);
        finish();
    }
}
