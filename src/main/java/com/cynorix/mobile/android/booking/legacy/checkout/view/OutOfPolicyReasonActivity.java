package com.cynorix.mobile.android.booking.legacy.checkout.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyPostModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyReasonModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.OutOfPolicyReasonViewModel;

import java.util.List;

/**
 * Lets a business traveller pick why an out-of-policy trip is booked: one of the policy's reasons,
 * with a free text that replaces the reason's description when given. The chosen post model comes
 * back to CheckoutActivity under OUT_OF_POLICY_REASON_RESULT_SUCCESS; none chosen comes back as a
 * null post model.
 */
public class OutOfPolicyReasonActivity extends BaseActivity implements OutOfPolicyReasonInterface {

    private static final String OUT_OF_POLICY_REASON_MODEL = "outOfPolicyReasonModel";
    private static final String OUT_OF_POLICY_REASON_POST_MODEL = "outOfPolicyReasonPostModel";
    private static final String OUT_OF_POLICY_REASON_CONTENT = "outOfPolicyReasonContent";

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_policy_reason);

        Bundle extras = getIntent().getExtras();
        OutOfPolicyReasonModel model = extras != null ? extras.getParcelable(OUT_OF_POLICY_REASON_MODEL) : null;
        OutOfPolicyPostModel initialPostModel = getIntent().getParcelableExtra(OUT_OF_POLICY_REASON_POST_MODEL);
        OutOfPolicyReasonViewModel viewModel = new OutOfPolicyReasonViewModel(model, this);

        ((TextView) findViewById(R.id.oop_reason_title)).setText(viewModel.getOutOfPolicyReasonTitle());
        ((TextView) findViewById(R.id.oop_reason_subtitle)).setText(viewModel.getOutOfPolicyReasonSubTitle());

        List<String> descriptions = viewModel.getOutOfPolicyReasonCodeDescriptionList();
        List<String> codes = viewModel.getOutOfPolicyReasonCodeList();
        RadioGroup options = findViewById(R.id.oop_reason_options);
        for (int i = 0; i < descriptions.size(); i++) {
            RadioButton option = new RadioButton(this);
            option.setId(i + 1);
            option.setText(descriptions.get(i));
            options.addView(option);
            if (initialPostModel != null && codes.get(i).equals(initialPostModel.getReasonCode())) {
                options.check(option.getId());
            }
        }

        EditText otherReason = findViewById(R.id.oop_reason_other_text);
        otherReason.setHint(viewModel.getOutOfPolicyOtherReasonDefaultText());
        if (initialPostModel != null && initialPostModel.getReasonForViolationText() != null) {
            otherReason.setText(initialPostModel.getReasonForViolationText());
        }

        Button save = findViewById(R.id.oop_reason_save);
        save.setText(viewModel.getOutOfPolicyPrimaryButtonText());
        save.setOnClickListener(v -> {
            int index = options.getCheckedRadioButtonId() - 1;
            if (index < 0 || index >= codes.size()) {
                viewModel.saveOutOfPolicyReason(null, viewModel.getOutOfPolicySelectReasonButtonText(), initialPostModel);
                return;
            }
            String text = otherReason.getText().toString().trim();
            String reasonText = text.isEmpty() ? descriptions.get(index) : text;
            viewModel.saveOutOfPolicyReason(new OutOfPolicyPostModel(codes.get(index), reasonText), reasonText, initialPostModel);
        });
    }

    @Override
    public void saveOutOfPolicyReason(@Nullable OutOfPolicyPostModel outOfPolicyPostModel, @NonNull String outOfPolicyReasonContent,
                                      @Nullable OutOfPolicyPostModel initialOutOfPolicyPostReason) {
        Intent result = new Intent();
        result.putExtra(OUT_OF_POLICY_REASON_POST_MODEL, outOfPolicyPostModel);
        result.putExtra(OUT_OF_POLICY_REASON_CONTENT, outOfPolicyReasonContent);
        setResult(CheckoutActivity.OUT_OF_POLICY_REASON_RESULT_SUCCESS, result);
        finish();
    }
}
