/*
 * Shows a form for looking up a document by its number, with extra entries revealed on demand by
 * the listener. The arguments from newInstance carry the account list, the manual list and an
 * optional passenger; onCreateView forwards them to the listener through setDocumentModels. The
 * listener then calls back display methods to reveal a redemption code, name or loyalty entry, and
 * the start-over link. A shared text watcher enables the look-up button, and the click listener
 * sends the trimmed values to one of four retrieve methods, depending on which entry is visible.
 * The listener must be set before the view is created, because onCreateView uses it whenever
 * arguments exist.
 */
package com.cynorix.mobile.android.dralavik.fragment.adddocument;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText;
import com.cynorix.mobile.android.dralavik.DralavikInformationActivity;
import com.cynorix.mobile.android.dralavik.DralavikOmniture;
import com.cynorix.mobile.android.dralavik.listener.DralavikAddDocumentListener;
import com.cynorix.mobile.android.dralavik.view.DralavikAddDocumentView;
import com.cynorix.mobile.android.login.core.SessionManager;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.ArrayList;
import java.util.List;

public class AddEdocFragment extends BaseFragment implements DralavikAddDocumentView {

    private Button lookUpButton;
    private View startOverLink;
    private CustomEditText documentNumberEditText;
    private DralavikAddDocumentListener dralavikAddDocumentListener;
    private TextView noDralavikFoundTextView;
    private ImageView noDralavikFoundImageView;
    /**
     * Stays null when no passenger was passed. It picks the page title and is handed back to the
     * listener on start over.
     */
    private DralavikPassengerModel selectedPassenger;

    /**
     * The framework recreates fragments through this empty constructor, so all inputs travel in
     * the arguments bundle built by newInstance.
     */
    public AddEdocFragment() {}

    /**
     * The lists are cast to ArrayList for the bundle, so callers must pass ArrayList instances or
     * the cast throws. The same keys are read back in onCreateView, setupStartOverLink and
     * setupNoDralavikMessageView.
     */
    public static AddEdocFragment newInstance(List<DralavikResponseModel> accountEdocModels, List<DralavikResponseModel> manualEdocModels,
                                              DralavikPassengerModel selectedPassenger) {
        AddEdocFragment fragment = new AddEdocFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("account_dralavik_items", (ArrayList<? extends Parcelable>) accountEdocModels);
        args.putParcelableArrayList("manual_dralavik_items", (ArrayList<? extends Parcelable>) manualEdocModels);
        args.putParcelable("selected_passenger", selectedPassenger);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before onCreateView. That method, the click listener and the start-over link
     * all call this listener without a null check.
     */
    public void setDralavikAddDocumentListener(DralavikAddDocumentListener dralavikAddDocumentListener) {
        this.dralavikAddDocumentListener = dralavikAddDocumentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras= getArguments();
        if (extras != null) {
            // The field is only assigned when a passenger was stored, so it otherwise keeps its
            // default of null.
            if(extras.getParcelable("selected_passenger") != null){
                selectedPassenger= extras.getParcelable("selected_passenger");
            }
            // The listener receives the document lists and passenger before the layout exists. Its
            // callbacks that touch views therefore depend on onViewCreated having run.
            dralavikAddDocumentListener.setDocumentModels(extras.getParcelableArrayList("account_dralavik_items"),
                    extras.getParcelableArrayList("manual_dralavik_items"), selectedPassenger);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dralavik_add_document, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lookUpButton = view.findViewById(R.id.dralavik_lookup);
        startOverLink = view.findViewById(R.id.dralavik_start_over_link);
        documentNumberEditText = view.findViewById(R.id.edoc_number_entry);
        documentNumberEditText.setSingleLine();
        // The extra entries are not kept as fields. They go to the watcher and the click listener
        // here, and the display methods find them again through the activity.
        CustomEditText redemptionCodeEditText =  view.findViewById(R.id.edoc_redemption_code_entry);
        View nameEntryContainer = view.findViewById(R.id.edoc_name_entry_container);
        CustomEditText firstNameEditText = view.findViewById(R.id.edoc_first_name_entry);
        CustomEditText lastNameEditText = view.findViewById(R.id.edoc_last_name_entry);
        View loyaltyEntryContainer = view.findViewById(R.id.edoc_loyalty_container);
        CustomEditText loyaltyNumberEditText = view.findViewById(R.id.edoc_loyalty_number_entry);
        CustomEditText loyaltyPasswordEditText = view.findViewById(R.id.edoc_loyalty_password_entry);
        // One watcher instance serves all six fields. Each change in any of them re-evaluates the
        // button against whichever mode is visible at that moment.
        DralavikAddDocumentTextWatcher dralavikAddDocumentTextWatcher
                = new DralavikAddDocumentTextWatcher(redemptionCodeEditText,nameEntryContainer , firstNameEditText, lastNameEditText, loyaltyEntryContainer, loyaltyNumberEditText, loyaltyPasswordEditText);

        // Revealing an extra entry does not re-run this check, because a watcher only fires when
        // text changes. After updateForPrimaryValidation disables the button, it comes back only
        // once a field is edited.
        documentNumberEditText.addTextChangedListener(dralavikAddDocumentTextWatcher);
        redemptionCodeEditText.addTextChangedListener(dralavikAddDocumentTextWatcher);
        firstNameEditText.addTextChangedListener(dralavikAddDocumentTextWatcher);
        lastNameEditText.addTextChangedListener(dralavikAddDocumentTextWatcher);
        loyaltyNumberEditText.addTextChangedListener(dralavikAddDocumentTextWatcher);
        loyaltyPasswordEditText.addTextChangedListener(dralavikAddDocumentTextWatcher);

        lookUpButton.setOnClickListener(getLookUpClickListener(redemptionCodeEditText,nameEntryContainer ,firstNameEditText, lastNameEditText, loyaltyEntryContainer, loyaltyNumberEditText, loyaltyPasswordEditText));
        setupNoDralavikMessageView(view);
        setupInformationIcon(view);
        // With a passenger the screen uses the e-credit title, and without one the
        // e-credit-or-certificate title. The same string feeds both the analytics call and the
        // header.
        String pageTitle = selectedPassenger != null ? getString(R.string.dralavik_add_ecredit_title) : getString(R.string.dralavik_add_ecredit_or_cert_title);
        // A new tracker is built on every view creation, so the page is reported again each time
        // the view is recreated.
        new DralavikOmniture(getContext(), new AppAnalytics(),new TrackerUtils(DeltaApplication.getInstance(), DeviceInfo.get(), AppInfo.get(getContext()))).trackAddEdocPage(pageTitle);
        TextView addEdocTitle = view.findViewById(R.id.add_dralavik_title);
        addEdocTitle.setText(pageTitle);
    }

    private View.OnClickListener getLookUpClickListener(EditText redemptionCodeEditText, View nameEntryContainer, EditText firstNameEditText, EditText lastNameEditText, View loyaltyEntryContainer, EditText loyaltyNumberEditText, EditText loyaltyPasswordEditText) {
        // The branch order is redemption code, then name, then loyalty account, then document
        // number only. It must match the order in DralavikAddDocumentTextWatcher, or the button could
        // be enabled for one mode and submit another. All values are trimmed before lookup.
        return clickedView -> {
            if(redemptionCodeEditText.getVisibility() == View.VISIBLE){
                dralavikAddDocumentListener.retrieveEdocByRedemptionCode(redemptionCodeEditText.getText().toString().trim(), documentNumberEditText.getText().toString().trim());
            } else if(nameEntryContainer.getVisibility() == View.VISIBLE){
                dralavikAddDocumentListener.retrieveEdocByName(firstNameEditText.getText().toString().trim(),lastNameEditText.getText().toString().trim(), documentNumberEditText.getText().toString().trim());
            } else if(loyaltyEntryContainer.getVisibility() == View.VISIBLE){
                dralavikAddDocumentListener.retrieveEdocByLoyaltyAccount(loyaltyNumberEditText.getText().toString().trim(),loyaltyPasswordEditText.getText().toString().trim(), documentNumberEditText.getText().toString().trim());
            } else {
                dralavikAddDocumentListener.retrieveEdocByDocumentNumber(documentNumberEditText.getText().toString().trim());
            }
        };
    }

    @Override
    public void displayNameEntry(){
        // Callbacks that arrive after the fragment has detached are ignored. Without this check,
        // requireActivity would throw IllegalStateException.
        if (isAdded()) {
            requireActivity().findViewById(R.id.edoc_name_entry_container).setVisibility(View.VISIBLE);
            // Revealing any extra entry also shows the start-over link, so the user can return to
            // entering only the document number.
            setupStartOverLink();
        }
    }

    @Override
    public void displayRedemptionCodeEntry(){
        if (isAdded()) {
            requireActivity().findViewById(R.id.edoc_redemption_code_entry).setVisibility(View.VISIBLE);
            setupStartOverLink();
        }
    }

    @Override
    public void displayLoyaltyAndPasswordEntries() {
        if (isAdded()) {
            requireActivity().findViewById(R.id.edoc_loyalty_container).setVisibility(View.VISIBLE);
            setupStartOverLink();
        }
    }

    /**
     * Locks the document number field so the extra details are checked against the number already
     * entered. The button is disabled and its label is replaced with the given text.
     */
    @Override
    public void updateForPrimaryValidation(String removeText){
        documentNumberEditText.setEnabled(false);
        lookUpButton.setEnabled(false);
        lookUpButton.setText(removeText);
    }

    /**
     * Uses the views assigned in setupNoDralavikMessageView, so it only works after onViewCreated
     * has run.
     */
    @Override
    public void hideNoDralavikView(){
        noDralavikFoundTextView.setVisibility(View.GONE);
        noDralavikFoundImageView.setVisibility(View.GONE);
    }

    /**
     * Also depends on the views assigned in setupNoDralavikMessageView during onViewCreated.
     */
    @Override
    public void showNoDralavikView(){
        noDralavikFoundImageView.setVisibility(View.VISIBLE);
        noDralavikFoundTextView.setVisibility(View.VISIBLE);
    }


    // Enables the look-up button only when the document number and every visible extra entry have text.
    private class DralavikAddDocumentTextWatcher implements TextWatcher{

        /**
         * The view is kept under this spelling, and afterTextChanged tests its visibility to
         * detect name mode.
         */
        private final View nameEntryContaner;

        private final View loyaltyEntryContainer;
        private final CustomEditText loyaltyNumberEditText;
        private final CustomEditText loyaltyPasswordEditText;

        private final CustomEditText firstNameEditText;
        private final CustomEditText lastNameEditText;

        private final CustomEditText redemptionCodeEditText;

        /**
         * The watcher holds the containers as well as the fields, because the mode is decided by
         * visibility and not by content.
         */
        public DralavikAddDocumentTextWatcher(CustomEditText redemptionCodeEditText, View nameEntryContaner, CustomEditText firstNameEditText, CustomEditText lastNameEditText, View loyaltyEntryContainer, CustomEditText loyaltyNumberEditText, CustomEditText loyaltyPasswordEditText){
            this.redemptionCodeEditText= redemptionCodeEditText;
            this.nameEntryContaner = nameEntryContaner;
            this.firstNameEditText = firstNameEditText;
            this.lastNameEditText = lastNameEditText;
            this.loyaltyEntryContainer = loyaltyEntryContainer;
            this.loyaltyNumberEditText= loyaltyNumberEditText;
            this.loyaltyPasswordEditText= loyaltyPasswordEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // The editable is the field that just fired. Its length is combined with the length
            // checks for the visible mode, in the same order the click listener uses.
            if(redemptionCodeEditText.getVisibility() == View.VISIBLE){
                lookUpButton.setEnabled(editable.length() != 0 && redemptionCodeEditText.getText().length() != 0);
                lookUpButton.isEnabled();
            } else if(nameEntryContaner.getVisibility() == View.VISIBLE){
                // In name mode both names must be non-empty. For example, a first name with an
                // empty last name keeps the button disabled.
                lookUpButton.setEnabled(editable.length() != 0 && firstNameEditText.getText().length() != 0 && lastNameEditText.getText().length() != 0);
            } else if(loyaltyEntryContainer.getVisibility() == View.VISIBLE){
                // Loyalty mode needs both the number and the password, in addition to the changed
                // field.
                lookUpButton.setEnabled(editable.length() != 0 && loyaltyNumberEditText.getText().length() != 0 && loyaltyPasswordEditText.getText().length() != 0);
            } else {
                // No extra entry is visible, so only the changed field's length decides the
                // button.
                lookUpButton.setEnabled(editable.length() != 0);
            }
        }
    }

    private void setupInformationIcon(View view) {
        ImageView infoIcon = view.findViewById(R.id.edoc_doc_number_info_icon);
        infoIcon.setOnClickListener(clickedView -> openDralavikInformationActivity());
    }
    /**
     * Opens the information screen as a separate activity, with no extras in the intent.
     */
    private void openDralavikInformationActivity() {
        Intent intent = new Intent(getContext(), DralavikInformationActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Each call sets a fresh click listener, replacing the previous one, so repeated reveals still
     * produce one reload per tap.
     */
    private void setupStartOverLink() {
        startOverLink.setVisibility(View.VISIBLE);
        startOverLink.setOnClickListener(view -> {
            // Starting over reloads this screen from the original argument lists and the current
            // passenger, so the dralavik already loaded are kept.
            Bundle extras= getArguments();
            if (extras != null) {
                // The unchanged argument lists and the current passenger are sent together with
                // this fragment instance. The listener can then rebuild the screen in the state it
                // was first given.
                dralavikAddDocumentListener.reloadAddScreen(extras.getParcelableArrayList("account_dralavik_items"), extras.getParcelableArrayList("manual_dralavik_items"), selectedPassenger, AddEdocFragment.this);
            }
        });
    }

    /**
     * The no-dralavik message appears only for a signed-in user whose account list is empty. Guests,
     * and screens without arguments, always have it hidden.
     */
    private void setupNoDralavikMessageView(View view) {
        noDralavikFoundTextView = view.findViewById(R.id.no_dralavik_found_text);
        noDralavikFoundImageView = view.findViewById(R.id.no_dralavik_found_icon);
        // A guest session takes the else branch even when arguments exist, so the message is
        // hidden regardless of the lists.
        if (getArguments() != null && SessionManager.getInstance().isUserSessionAvailable()) {
            if (!getArguments().getParcelableArrayList("account_dralavik_items").isEmpty()) {
                hideNoDralavikView();
            }else {
                showNoDralavikView();
            }
        } else {
            hideNoDralavikView();
        }
    }

}
