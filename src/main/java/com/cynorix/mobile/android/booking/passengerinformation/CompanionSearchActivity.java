/*
 * Lets the user pick one saved companion from a list passed in by the launching screen, and
 * narrows that list as they type. onCreate binds the layout and reads the list from the intent,
 * then wires the RecyclerView, its CompanionSearchAdapter and the search field. Each keystroke
 * runs the adapter's filter, which calls back setVisibility to switch between the list and a
 * no-matches view. A row tap calls onClickSavedCompanionSelect, which hands that companion back to
 * the caller and closes the screen.
 */
package com.cynorix.mobile.android.booking.passengerinformation;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CompanionSearchActivityBinding;
import app.ui.expandable.DividerDecoration;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel;
import com.cynorix.mobile.android.booking.passengerinformation.adapter.CompanionSearchAdapter;
import com.cynorix.mobile.android.booking.passengerinformation.view.CompanionSearchActivityListener;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.CompanionSearchViewModel;

import java.util.List;

public class CompanionSearchActivity extends BaseActivity implements CompanionSearchActivityListener {
    private static final String COMPANION_SEARCH_TAG = "CompanionSearchActivity";
    /**
     * Key for the picked CompanionModel on the result intent; the class's simple name prefixes it
     * so it does not clash with other extras.
     */
    public static final String EXTRA_COMPANION_MODEL = CompanionSearchActivity.class.getSimpleName() + ".EXTRA_COMPANION_MODEL";

    private CompanionSearchActivityBinding activityCompanionSearchBinding;
    /**
     * Stays null when the launching intent carries no EXTRA_COMPANION_LIST.
     */
    private List<CompanionModel> companionModelList;
    /**
     * Shared by rendering and setVisibility; it holds the visibility values for the list and for
     * the no-matches view that the layout binds to.
     */
    private CompanionSearchViewModel companionSearchViewModel;

    /**
     * Must run after onCreate has set the binding and companionModelList, because the adapter is
     * built over that list.
     */
    private void renderCompanionSearchDetails() {
        companionSearchViewModel = new CompanionSearchViewModel();
        activityCompanionSearchBinding.setViewModel(companionSearchViewModel);
        RecyclerView companionRecyclerView = (RecyclerView) activityCompanionSearchBinding.companionRecycler.getRoot();
        companionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecor = new DividerDecoration(companionRecyclerView.getContext(), new Rect(0, 1, 0, 1));
        companionRecyclerView.addItemDecoration(itemDecor);
        // This activity is the adapter's listener, so row taps and filter outcomes both come back
        // here.
        final CompanionSearchAdapter companionSearchAdapter = new CompanionSearchAdapter(this, companionModelList);
        companionRecyclerView.setAdapter(companionSearchAdapter);
        final StyledEditText searchEditText = (StyledEditText) activityCompanionSearchBinding.getRoot().findViewById(AppResourceIds.search_edit_text);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is the field's whole current text, not just the change. Filtering runs
                // off the UI thread and its results are published on it.
                companionSearchAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClickSavedCompanionSelect(CompanionModel companionModel) {
        // The keyboard is closed through the search field's window token, which identifies the
        // window the keyboard is attached to.
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        final StyledEditText searchEditText = (StyledEditText) activityCompanionSearchBinding.getRoot().findViewById(AppResourceIds.search_edit_text);

        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        Intent data = new Intent();
        data.putExtra(EXTRA_COMPANION_MODEL, companionModel);
        // The caller receives result code 431 with the companion in the data intent, so it must
        // test for that code rather than RESULT_OK.
        setResult(431, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCompanionSearchBinding = DataBindingUtil.setContentView(this, ResourceIds2.companion_search_activity);

        // Without this extra the list stays null.
        if(getIntent().hasExtra(PassengerInformationActivity.EXTRA_COMPANION_LIST)) {
            companionModelList = getIntent().getParcelableArrayListExtra(PassengerInformationActivity.EXTRA_COMPANION_LIST);
        }

        // Runs after the list is read, because the adapter takes the list at construction.
        renderCompanionSearchDetails();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void setVisibility(boolean isZeroCompanion) {
        // Re-sets the same view model on the binding before its visibility values change.
        activityCompanionSearchBinding.setViewModel(companionSearchViewModel);
        // CustomFilter passes true when the filtered list is empty: the list is hidden and the
        // no-matches view shown. False does the reverse.
        if(isZeroCompanion) {
            companionSearchViewModel.setCompanionListVisibility(View.GONE);
            companionSearchViewModel.setNoMatchesVisibility(View.VISIBLE);
        } else {
            companionSearchViewModel.setCompanionListVisibility(View.VISIBLE);
            companionSearchViewModel.setNoMatchesVisibility(View.GONE);
        }
    }
}
