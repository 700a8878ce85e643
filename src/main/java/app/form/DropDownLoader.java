/*
 * Decides where a drop-down's items come from and delivers them to a DropDownCallback. load checks
 * the sources in a fixed order: a cached selection first, then a generic API, then the loyalty
 * security-question API, and last the view model's static data. The network and loyalty paths show
 * a loader, populate on success and hide the loader on success or error, while the cached and
 * static paths populate at once without a loader. The selected index comes from matching item
 * values against a chosen value and falls back to 0.
 */
package app.form;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.form.builder.model.Api;
import com.cynorix.form.builder.model.DropDownApiResponse;
import com.cynorix.form.builder.model.DropDownAttributes;
import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.form.builder.model.LoyaltyApi;
import com.cynorix.form.builder.model.SecurityQuestionItem;
import com.cynorix.form.builder.network.RequestBuilder;
import com.cynorix.form.builder.repository.SecurityQuestionsRepository;
import com.cynorix.form.builder.viewModel.DropDownViewModel;
import com.cynorix.form.builder.viewModel.SecurityQuestionsViewModel;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.ArrayList;
import java.util.List;

import uistate.SecurityQuestionsState;

public class DropDownLoader {

    private final DropDownAttributes attributes;
    private final DropDownCallback listener;
    private final DropDownViewModel viewModel;
    private final RequestExecutor apiClient;
    private final DropDownField.DropDownSelection selection;

    public DropDownLoader(DropDownAttributes attributes, DropDownViewModel viewModel, DropDownCallback listener, RequestExecutor apiClient, DropDownField.DropDownSelection selection) {
        this.attributes = attributes;
        this.viewModel = viewModel;
        this.listener = listener;
        this.apiClient = apiClient;
        this.selection = selection;
    }

    @NonNull
    private List<DropDownData> loadItems(Context context) {
        List<DropDownData> items = viewModel.getDropDownData(context);
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * A null value or no match both give 0. For example, indexOfMatch returning -1 is clamped by
     * Math.max to 0.
     */
    private int findIndex(List<DropDownData> items, String selectedValue) {
        return selectedValue == null ? 0 : Math.max(CollectionUtils2.indexOfMatch(item -> matchesValue(selectedValue, item), items), 0);
    }

    private static boolean matchesValue(String value, DropDownData item) {
        return item.getValue().equals(value);
    }

    /**
     * Runs on each LiveData state change; only Success and Error hide the loader, and any other
     * state leaves it showing.
     */
    private void onQuestionsLoaded(List<DropDownData> items, String selectedQuestionsId, SecurityQuestionsState state) {
        if (state instanceof SecurityQuestionsState.Success) {
            SecurityQuestionsState.Success securityQuestionsState = (SecurityQuestionsState.Success) state;
            if (securityQuestionsState.getQuestions() != null) {
                // Only active questions are added; each becomes an item whose value is the
                // question number and whose label is its description.
                for (SecurityQuestionItem item : securityQuestionsState.getQuestions()) {
                    DropDownData dropDownDataItem = new DropDownData(item.getSecurityQuestionNum(), item.getSecurityQuestionDesc());
                    if (item.getActive()) {
                        // items is the list created in loadLoyalty and shared across calls, so a
                        // second Success appends to the items already there.
                        items.add(dropDownDataItem);
                    }
                }
            }
            // String.valueOf turns a null id into "null", so findIndex's null branch is skipped;
            // with no item valued "null" the index still ends up 0.
            listener.populate(items, findIndex(items, String.valueOf(selectedQuestionsId)));
            listener.hideLoader();
        } else if (state instanceof SecurityQuestionsState.Error) {
            listener.hideLoader();
        }
    }

    private void loadFromApi(Api api) {
        listener.showLoader(api.getLoaderMessage());
        // The facade identifier, method and URL form the request, and the body and query
        // parameters come straight from the Api model.
        RequestBuilder request = new RequestBuilder(api.getFacadeIdentifier(), api.getMethod(), api.getUrl()).setBody(api.getBody()).setQueryParams(api.getQueryParams());
        apiClient.executeRequest(
                request.build(),
                new GsonModelCallback<DropDownApiResponse>(DropDownApiResponse.class) {
                    @Override
                    public void onSuccess(@NonNull DropDownApiResponse responseModel) {
                        List<DropDownData> items = responseModel.getData();
                        // The response's default key chooses the preselected item.
                        String selectedValue = responseModel.getDefaultKey();
                        listener.populate(items, findIndex(items, selectedValue));
                        listener.hideLoader();
                    }

                    @Override
                    public void onFailure(ErrorResponse errorResponse) {
                        // On failure the field is left unpopulated; only the loader is hidden.
                        listener.hideLoader();
                    }
                }
        );
    }

    private void loadLoyalty(LoyaltyApi loyaltyApi, Context context) {
        listener.showLoader(loyaltyApi.getLoaderMessage());
        // The questionId query parameter names the question to preselect once the questions
        // arrive.
        String selectedQuestionsId = loyaltyApi.getQueryParams().get("questionId");
        SecurityQuestionsViewModel securityQuestionsViewModel = new SecurityQuestionsViewModel(new SecurityQuestionsRepository());
        securityQuestionsViewModel.getSecurityQuestionData(loyaltyApi);
        List<DropDownData> items = new ArrayList<>();
        // The context is cast to AppCompatActivity to serve as the lifecycle owner, so this path
        // needs an activity context, and updates stop once that activity is destroyed.
        securityQuestionsViewModel.getState().observe((AppCompatActivity) context, state -> onQuestionsLoaded(items, selectedQuestionsId, state));
    }

    public void load(@NonNull Context context) {
        LoyaltyApi loayltyApi = attributes.getLoyaltyApi();
        Api api = attributes.getApi();
        // A cached selection takes priority over every remote source, so restoring a field does
        // not fetch again.
        if(selection != null) {
            List<DropDownData> items = selection.getItems();
            listener.populate(items, findIndex(items, selection.getValue()));
        } else if (api != null) {
            loadFromApi(api);
        } else if (loayltyApi != null) {
            loadLoyalty(loayltyApi, context);
        } else {
            // The static fallback always selects the first item.
            listener.populate(loadItems(context), 0);
        }
    }

}
