/*
 * Renders one form of a wizard. The form and its prefill mappings arrive as JSON arguments and are
 * parsed in onCreateView, which also builds the header and navigate sections. The control views
 * are added once, in onResume, when the host activity is available. The activity must be a
 * WizardActivity, for custom control mappings, and a WizardHost, for cached data bundles and
 * autofill values. Controls are looked up by id to show errors and collect values. The built view
 * is kept, so returning to the form reuses it instead of parsing again.
 */
package com.cynorix.form.builder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.FormHeaderBinding;
import app.databinding.FormItemBindingBase;
import app.form.FormFieldsView;

import com.cynorix.form.builder.factory.PresenterFactory;
import com.cynorix.form.builder.gson.FormControlAdapter;
import com.cynorix.form.builder.model.Form;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.FormItemViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.google.gson.reflect.TypeToken;

import json.GsonProvider;
import formcache.FormCacheData;
import presenter.FormPresenter;
import ui.PrefillValues;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This fragment is responsible to render the form view
 */
public class FormFragment extends BaseFragment implements FormFieldsView {
    private Form form;
    private ScrollView formFragmentView;
    private FormItemViewModel formViewModel;
    private List<FormControl> controls;
    private List<BaseViewModel> viewModels;
    /**
     * Makes onResume create the presenter and add the controls only on the first resume; later
     * resumes would otherwise add the same controls twice.
     */
    private boolean isInitialized;
    /**
     * Metadata keyed by control id or request param, parsed from the PREFILL_VALUE argument; a
     * control with no entry under either key gets null metadata.
     */
    private Map<String, FormControlMetaData> prefillValueMappings;
    private WizardHost formActions;
    private FormPresenter formPresenter;

    public Form getCurrentForm() {
        return form;
    }

    private void addFormControls() {
        ViewGroup viewGroup = formFragmentView.findViewById(AppResourceIds.formControlsContainer);
        for (int i = 0; i < controls.size(); i++) {
            FormControl formControl = controls.get(i);
            // The id match wins, and the request param is tried only when nothing is stored under
            // the id. For example, a control with id email and request param user_email uses the
            // user_email entry only when email has none.
            FormControlMetaData metaData = prefillValueMappings.get(formControl.getId());
            if (metaData == null) {
                metaData = prefillValueMappings.get(formControl.getRequestParam());
            }
            // The loop index also serves as the cache index, so the i-th control gets the host's
            // bundle i; onSaveCacheData uses the same index.
            viewGroup.addView(formControl.getView(getActivity(), metaData, formActions.getDataBundle(i), controls));
        }
    }

    private void addHeaderView() {
        FormHeaderBinding headerView = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                ResourceIds2.formHeader, formFragmentView, false);
        headerView.setViewModel(formViewModel);
        ((ViewGroup) formFragmentView.findViewById(AppResourceIds.headerContainer)).addView(headerView.getRoot());
    }

    private void configureNavigateView() {
        FormItemBindingBase navigateContainer = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                ResourceIds2.formNavigate, formFragmentView, false);
        navigateContainer.setFormItemViewModel(formViewModel);
        ((ViewGroup) formFragmentView.findViewById(AppResourceIds.navigateContainer)).addView(
                navigateContainer.getRoot());
        // Submits the form's inter-field validations with the merged data of every control; this
        // relies on formPresenter, which is only set in onResume.
        formFragmentView.findViewById(AppResourceIds.navigateButton).setOnClickListener(
                v -> formPresenter.submitForm(form.getInterFieldValidations(), getFormData()));
    }

    private FormControl controlWithId(String id) {
        // Matches controls with withId and unwraps the result without first checking that any
        // control matched.
        return CollectionUtils2.findOptional(withId(id), controls).get();
    }

    @NonNull
    private HashMap<Type, Object> getFormControlAdapter() {
        HashMap<Type, Object> map = new HashMap<>();
        // The cast requires the host to be a WizardActivity; its custom control mappings go to the
        // adapter registered under FormControlAdapter.TYPE_TOKEN.
        FormControlAdapter formControlAdapter = new FormControlAdapter(
                ((WizardActivity) getActivity()).getCustomControlMappings());
        map.put(FormControlAdapter.TYPE_TOKEN, formControlAdapter);
        return map;
    }

    private Map<String, String> getFormData() {
        Map<String, String> data = new HashMap<>();
        for (FormControl formControl : controls) {
            // When two controls supply the same key, the control later in the list overwrites the
            // earlier value.
            data.putAll(formControl.getControlDataForSubmission());
        }
        return data;
    }

    @NonNull
    private List<BaseViewModel> initializeControlViewModels() {
        List<BaseViewModel> viewModels = new ArrayList<>();
        for (FormControl formControl : controls) {
            viewModels.add(formControl.getViewModel(getActivity()));
        }
        return viewModels;
    }

    private void notifyControlsAboutBackAction() {
        for (FormControl control : controls) {
            control.onBackPressed();
        }
    }

    @NonNull
    private Matcher2<FormControl> withId(String id) {
        // The id is the receiver of equals, so it must be non-null, while a control with a null id
        // simply does not match.
        return formControl -> id.equals(formControl.getId());
    }

    public void autoFill() {
        for (FormControl control : controls) {
            String id = control.getId();
            // Controls without an id are skipped, because the host's autofill lookup is keyed by
            // id.
            if (id != null) {
                control.autoFill(formActions.getAutoFillValueFor(id));
            }
        }
    }

    @Override
    public Map<String, String> getValues(List<String> ids) {
        Map<String, String> values = new HashMap<>();
        for (String id : ids) {
            // Each control adds its whole value map, so one id can contribute several keys, and
            // later ids overwrite clashing keys.
            values.putAll(controlWithId(id).getValue());
        }
        return values;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Base back handling runs first, then the presenter is told to go back.
        formPresenter.goBack();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (formFragmentView != null) { // view already built: reuse it when coming back to this form
            // The fragment keeps its view across back-stack changes, so the existing view is
            // returned and the controls are told about the back move; the arguments are not parsed
            // again.
            notifyControlsAboutBackAction();
            return formFragmentView;
        }

        formFragmentView = (ScrollView) inflater.inflate(ResourceIds2.formFragment, container, false);
        // The arguments must hold the FORM_JSON string that WizardActivity.showForm sets.
        form = GsonProvider.getGsonWithAdapters(getFormControlAdapter()).fromJson(
                getArguments().getString(WizardActivity.FORM_JSON), Form.class);
        Type type = new TypeToken<Map<String, FormControlMetaData>>() {
        }.getType();
        prefillValueMappings = GsonProvider.getGsonWithAdapters(getFormControlAdapter()).fromJson(
                getArguments().getString(WizardActivity.PREFILL_VALUE), type);
        formViewModel = new FormItemViewModel(form, new PrefillValues(prefillValueMappings));
        controls = form.getControls();
        // View models are built here, before onResume, because the presenter created there takes
        // this list.
        viewModels = initializeControlViewModels();
        addHeaderView();
        configureNavigateView();
        return formFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInitialized) {
            // The host is read here, and controls are added only after it is set, because
            // addFormControls asks it for data bundles.
            formActions = ((WizardHost) getActivity());
            formPresenter =
                    new FormPresenter(viewModels, formActions, this, new PresenterFactory());
            addFormControls();
            isInitialized = true;
        }
    }

    @Override
    public FormCacheData onSaveCacheData(int index) {
        // The index follows the control positions used in addFormControls, so it must lie within
        // the controls list.
        return controls.get(index).onSaveCacheData();
    }

    @Override
    public void resetError() {
        for (FormControl control : controls) {
            control.resetError();
        }
    }

    @Override
    public void showError(List<String> controlIds, String message) {
        for (String controlId : controlIds) {
            // Every listed id must belong to a control of this form, since controlWithId does not
            // guard the lookup.
            controlWithId(controlId).showError(message);
        }
    }
}
