/*
 * Renders a form control that turns configured sections into a vertical list of title rows and
 * tappable rows, tracks which rows are selected, and reports the selection for submission. getView
 * builds the model list with buildRows, keeps it in rows, and inflates one view per entry with
 * addRowViews. Each tappable row's click comes back through bindView, which either toggles the row
 * or makes it the only selection. The selection flags on the objects in rows are the shared state
 * that getValue, getControlDataForSubmission and the section helpers read. getView must run before
 * any click, error or dialog method, since they rely on the context and container it stores.
 */
package com.cynorix.form.builder.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynorix.form.builder.ControlViewBinder;
import com.cynorix.form.builder.model.validation.NumberOfRowSectionCheck;
import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.form.builder.view.SelectionCheckInCollectionView;
import com.cynorix.form.builder.viewModel.BusinessLoyaltyProgramsComponent;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.IdResources;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.CollectionRows;
import com.cynorix.mobile.android.baggage.model.FormRowsDTO;
import com.cynorix.mobile.android.baggage.model.WizardDataKeys;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.dorlefen.ResourceIds;
import com.google.gson.annotations.Expose;

import form.rules.GridSizeValidator;

import formcache.FormCacheData;

import app.form.TypedValue2;

import resources.ColorIds;
import resources.DrawableIds;
import resources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonListUtils;

/**
 * Form control showing section titles and rows that can be selected.
 */
public class FormCollectionViewCellControl extends FormControl implements ControlViewBinder {

    /**
     * Stored by getView and used for inflating, colors and dialogs, so it is null until getView
     * runs.
     */
    private Context context;
    /**
     * A null value builds section titles plus rows; "single" in any case switches to single
     * selection; any other value builds no section entries.
     */
    @Expose
    private String selectionType;
    @Expose
    private List<FormRowsDTO> sections;
    @Expose
    private Validation validations;
    private LinearLayout containerLayout;
    private boolean redesignEnabled = false;

    /**
     * Holds every inflated tappable row view and error placeholder, in inflation order.
     * clearOtherSelections walks it to reset row visuals and skips entries tagged "error_type". It
     * is only appended to, so views from an earlier getView call stay in it.
     */
    private final List<View> errorViews = new ArrayList<>();
    /**
     * Model entries in display order. addRowViews reads getType: 0 is a section title, 2 is an
     * error placeholder, and anything else is cast to FlaggedTextData and made tappable. Those
     * selected flags are what the submission methods read.
     */
    private List<TypedValue2> rows = new ArrayList<>();
    /**
     * Set to true by getView when selectionType is "single" in any case; nothing sets it back to
     * false.
     */
    private boolean singleSelection = false;

    public FormCollectionViewCellControl() {
        // The feature flag is read once here, so a later change of the flag does not restyle an
        // existing control.
        this.redesignEnabled = DeltaApplication.environmentsManager.isFeatureEnabled("5_0_redesign");
    }

    private void setErrorText(String error) {
        // Looks up the inline error text view anywhere inside the container built by getView.
        TextView errorTextView = containerLayout.findViewById(IdResources.collectionViewInlineError);
        errorTextView.setText(error);
    }

    /**
     * The check image's visibility is taken as the current state, so an invisible check means the
     * row is becoming selected. The data flag is flipped rather than set, so it stays right only
     * while flag and image start in step. Example: check INVISIBLE with flag false gives check
     * VISIBLE, the selected color and flag true.
     */
    private void toggleRowSelection(View row, FlaggedTextData textData) {
        ImageView checkImage = (ImageView) row.findViewById(IdResources.singleListRowCheckImage);
        boolean checked = View.INVISIBLE == checkImage.getVisibility();
        int backgroundColor;
        if(redesignEnabled){
            backgroundColor = checked?ContextCompat.getColor(context, ColorIds.redesignSelectedRowColor):ContextCompat.getColor(context, ResourceIds.resourceId);
        }else{
            backgroundColor = checked?ContextCompat.getColor(context, ColorIds.selectedRowColor):ContextCompat.getColor(context, ResourceIds.resourceId);
        }
        checkImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        row.setBackgroundColor(backgroundColor);
        textData.setSelected(!textData.isSelected());
    }

    /**
     * Clears every row's visuals and flags first, then marks the tapped row, so tapping an already
     * selected row leaves it selected instead of turning it off.
     */
    private void toggleSingleRowSelection(View row, FlaggedTextData textData) {
        clearOtherSelections(textData);
        setRowSelected(row, textData, true);
    }

    /**
     * Gathers the rows of every section that has a collection, in section order.
     * Returns an empty list when no section has one.
     */
    public List<CollectionRows> getCollectionRows(List<FormRowsDTO> rowsDTOList) {

        List<CollectionRows> allRows = new ArrayList<>();
        for (FormRowsDTO formRowsDTO: rowsDTOList) {
            if(formRowsDTO.getCollection() != null)
                allRows.addAll(formRowsDTO.getCollection().getRows());
        }
        return allRows;
    }

    /**
     * Returns the value of the first row whose text equals searchTerm ignoring case. It returns ""
     * when searchRows is null, nothing matches or searchTerm is null. Example: "Mail" matches a
     * row with text "MAIL".
     */
    public String findRowValue(String searchTerm, List<CollectionRows> searchRows) {

        if(searchRows != null) {
            for (CollectionRows row: searchRows) {
                if(row.getText().equalsIgnoreCase(searchTerm))
                    return  row.getValue();
            }
        }
        return "";
    }

    private Validation getValidations() {
        return validations;
    }

    /**
     * Each entry is inflated without attaching and then added explicitly, so views appear in
     * content order; the same container is returned.
     */
    private LinearLayout addRowViews(List<TypedValue2> content, LinearLayout containerLayout, ControlViewBinder viewBinder) {

        for (TypedValue2 row : content) {
            View texView;
            if (row.getType() == 0) {
                texView = LayoutInflater.from(context).inflate(ResourceIds2.view_account_section_row, containerLayout, false);
                TextView tv = texView.findViewById(IdResources.profileAccountSectionRowTitle);
                tv.setText(row.getData());
            } else if (2 == row.getType()) {
                texView = LayoutInflater.from(context).inflate(ResourceIds2.validation_error_in_collection, containerLayout, false);
                // The tag lets clearOtherSelections tell placeholders apart from selectable rows.
                texView.setTag("error_type");
                errorViews.add(texView);
            } else {
                FlaggedTextData rowData = ((FlaggedTextData) row);
                texView = LayoutInflater.from(context).inflate(getRowLayoutId(), containerLayout, false);
                TextView rowTextView = (TextView) texView.findViewById(IdResources.listRowTextView);
                LinearLayout localRow = texView.findViewById(IdResources.collectionRowContainer);
                // The listener sits on the inner row container, so that container, not the
                // inflated root, is the view later passed to bindView.
                localRow.setOnClickListener(view-> notifyRowClicked(viewBinder, localRow, rowData, view));
                errorViews.add(texView);
                rowTextView.setText(rowData.getData());

            }
            containerLayout.addView(texView);
        }
        return containerLayout;
    }

    /**
     * Forwards a click to the binder with the inner row container and its data; clickedView is not
     * used.
     */
    private static void notifyRowClicked(ControlViewBinder viewBinder, LinearLayout row, FlaggedTextData rowData, View clickedView) {
        viewBinder.bindView(row, rowData);
    }

    private void clearOtherSelections(FlaggedTextData selectedData) {

        // Each call also sets selectedData's flag to false; the loop below then clears the flag on
        // every tappable model row.
        for (View textView : errorViews) {
            if("error_type" != textView.getTag())
                setRowSelected(textView, selectedData, false);

        }
        for (TypedValue2 row : rows) {
            if (1 == row.getType()) {
                ((FlaggedTextData) row).setSelected(false);
            }
        }
    }

    /**
     * Counts selected rows and the titles followed by at least one selected row. Example: [title
     * A, unselected, selected, title B, selected] gives headers "2" and children "2". For a title
     * whose rows are all unselected, the flag stays set until the next title sets it again, so
     * that title is not counted.
     */
    private Map<String, String> getSelectedCounts() {

        boolean previousRowIsSection = false;
        int sectionNumber = 0;
        int rowNumber = 0;

        for (TypedValue2 row : rows) {
            if (row.getType() == 0) {
                previousRowIsSection = true;
            } else if (1 == row.getType() && ((FlaggedTextData) row).isSelected()) {
                if (previousRowIsSection) {
                    sectionNumber++;
                    previousRowIsSection = false;
                }
                rowNumber++;

            }
        }
        return CollectionUtils2.toMap(
                CollectionUtils2.entry("selectedHeaderCount", String.valueOf(sectionNumber)),
                CollectionUtils2.entry("selectedChildCount", String.valueOf(rowNumber))
        );
    }

    /**
     * An empty selection still yields the JSON of an empty list.
     */
    private String getSelectedDataString() {
        List<String> selectedDataList = new ArrayList<>();
        for (TypedValue2 row : rows) {
            if (1 == row.getType()) {
                FlaggedTextData rowData = (FlaggedTextData) row;
                if (rowData.isSelected()) {
                    selectedDataList.add(rowData.getData());
                }
            }
        }
        return JsonListUtils.toJson(selectedDataList);
    }

    /**
     * Returns null when no row is selected.
     */
    private String getFirstSelectedData() {
        String selectedData = null;
        for (TypedValue2 row : rows) {
            if (1 == row.getType()) {
                FlaggedTextData rowData = (FlaggedTextData) row;
                if (rowData.isSelected()) {
                    selectedData = rowData.getData();
                    break;
                }
            }
        }
        return selectedData;
    }

    /**
     * Runs for each row click through notifyRowClicked; singleSelection, fixed in getView, chooses
     * between exclusive selection and toggling.
     */
    @Override
    public void bindView(View view, FlaggedTextData selectedData ) {
        if (singleSelection) {
            toggleSingleRowSelection(view, selectedData);
        } else {
            toggleRowSelection(view, selectedData);
        }
    }

    @Override
    public Map<String, String> getControlDataForSubmission() {

        // Single mode sends the first selected text and its configured value; with nothing
        // selected, the text is null and the value is "".
        if (singleSelection) {
            String selectedData = getFirstSelectedData();


            // This local list hides the rows field; it holds the configured collection rows and is
            // used only to map a text to its value.
            List<CollectionRows> rows = getCollectionRows(getSections());
            String requestDeliveryType = findRowValue(selectedData, rows);
            return CollectionUtils2.toMap(
                CollectionUtils2.entry("SINGLE_REQUEST_PARAM", selectedData),
                CollectionUtils2.entry(WizardDataKeys.REQUEST_DELIVERY_TYPE.toString(), requestDeliveryType)
            );
        } else {
            // Multi mode puts the same selected-text JSON under requestParam and under "tempList",
            // then merges the per-section maps; a later putAll overwrites an equal key from an
            // earlier one.
            Map<String, String> selectedRowDataMap = CollectionUtils2.toMap();
            selectedRowDataMap.put(getRequestParam(), getSelectedDataString());
            selectedRowDataMap.put("tempList", getSelectedDataString());
            selectedRowDataMap.putAll(getSectionSelections(rows));
            selectedRowDataMap.putAll(getSelectedLists(rows));
            selectedRowDataMap.putAll(getPassengerNames(rows));
            return selectedRowDataMap;
        }
    }

    /**
     * Groups the text of every tappable row, selected or not, under the nearest title before it,
     * as one JSON list per title. Example: [A, r1, r2, B, r3] gives A with [r1, r2] and B with
     * [r3]. Rows before the first title are skipped because tempSection starts as "".
     */
    public Map<String, String> getSectionSelections(List<TypedValue2> rows) {
        String tempSection = "";
        Map<String, String> sectionSelections = CollectionUtils2.toMap();
        List<String> sectionSelectionList = new ArrayList<>();

        for (TypedValue2 element : rows) {
            if (element.getType() == 0) {
                // A list is stored and cleared only when its title is not yet a key, so a repeated
                // title keeps its first entry and its rows carry into the next title's list.
                if (!sectionSelectionList.isEmpty() && !sectionSelections.containsKey(tempSection)) {
                    String json = JsonListUtils.toJson(sectionSelectionList);
                    sectionSelections.put(tempSection, json);
                    sectionSelectionList.clear();
                }
                tempSection = element.getData();
                continue;
            }

            if (!tempSection.isEmpty() && 1 == element.getType()) {
                sectionSelectionList.add(element.getData());
            }
        }
        // Stores the last title's rows; with no titles at all, this maps "" to the JSON of an
        // empty list.
        if (!sectionSelections.containsKey(tempSection)) {
            sectionSelections.put(tempSection, JsonListUtils.toJson(sectionSelectionList));
        }
        return sectionSelections;
    }

    /**
     * Uses the section name as a key and the value is the list of selected data associated with the section.
     */
    public Map<String, String> getSelectedLists(List<TypedValue2> formRows) {
        Map<String, String> allSelectedLists = new HashMap<>();
        String sectionKey = null;
        List<String> selectedList = new ArrayList<>();

        // Only selected rows are collected, under the key title + "_SelectedList". Selected rows
        // seen while the key is null or empty join the next title's list, because that branch sets
        // the key without clearing the list.
        for (TypedValue2 cur : formRows) {
            if (cur.getType() == 0 && StringUtils2.isNullOrEmpty(sectionKey)) {
                sectionKey = cur.getData();
            } else if (cur.getType() == 0 && !StringUtils2.isNullOrEmpty(sectionKey)) {
                allSelectedLists.put(sectionKey + "_SelectedList", JsonListUtils.toJson(selectedList));
                sectionKey = cur.getData();
                selectedList.clear();
            } else if (1 == cur.getType() && ((FlaggedTextData) cur).isSelected()) {
                selectedList.add(cur.getData());
            }
        }
        // Flushes the last section; with no title, string concatenation of null makes the key
        // "null_SelectedList".
        allSelectedLists.put(sectionKey + "_SelectedList", JsonListUtils.toJson(selectedList));
        return allSelectedLists;
    }

    /**
     * Collects the titles of all sections as the passenger names.
     */
    public Map<String, String> getPassengerNames(List<TypedValue2> rows){
        Map<String, String> passengerMap = new HashMap<>();
        List<String> passengerList = new ArrayList<>();

        for (TypedValue2 current : rows) {
            if (current.getType() == 0) {
                passengerList.add(current.getData());
            }
        }
        passengerMap.put("passengerNames", JsonListUtils.toJson(passengerList));
        return passengerMap;
    }

    public List<FormRowsDTO> getSections() {
        return sections;
    }

    @Override
    public Map<String, String> getValue() {
        // Recomputed from the current flags on each call and returned as decimal strings.
        return getSelectedCounts();
    }

    @Override
    public View getView(Context context, FormControlMetaData formData,
                        FormCacheData dynamicData, List<FormControl> modelFormControls) {
        // The order matters: addRowViews inflates with the context stored here and picks its
        // layout from singleSelection.
        this.context = context;
        if("single".equalsIgnoreCase(selectionType))
            singleSelection = true;
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        // Rebuilding replaces the model list, so earlier selection flags are dropped.
        rows = buildRows();
        containerLayout = addRowViews(rows, containerLayout, this);
        setViewAndControls(containerLayout, modelFormControls);
        return containerLayout;
    }

    @Override
    public BaseViewModel getViewModel(Context context) {
        // The view model gets this control plus a grid-size validator built from the configured
        // validations.
        GridSizeValidator gridSizeValidator = new GridSizeValidator(getValidations());
        return new BusinessLoyaltyProgramsComponent(this, gridSizeValidator);
    }

    @Override
    public void resetError() {
        // An empty message clears the inline error text.
        setErrorText("");
    }

    /**
     * The row code searches both layouts for the same text, container and check image ids.
     */
    private int getRowLayoutId() {
        return singleSelection ? ResourceIds2.singl_list_section_view : ResourceIds2.list_section_view;
    }

    /**
     * Sets background, check visibility and data flag together, so the visuals and the flag agree
     * afterwards.
     */
    private void setRowSelected(View row, FlaggedTextData selectedData, boolean isSelected) {
        if(redesignEnabled)
            row.setBackgroundResource(isSelected ?DrawableIds.redesignSelectedRowBackground : DrawableIds.redesignRowBackground);
        else
            row.setBackgroundResource(isSelected ? ResourceIds4.selectedRowBackground : ResourceIds4.rowBackground);

        ImageView checkImage = (ImageView) row.findViewById(IdResources.singleListRowCheckImage);
        checkImage.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        selectedData.setSelected(isSelected);
    }

    /**
     * MAX_ROW and MIN_ROW are compared; MIN_ROW skips the max-sections check. Any other errorType
     * falls through to the max-sections check and then min-rows, as does MAX_ROW when its check
     * is missing or shows a popup. Checks with
     * showPopup set are skipped. If none applies, "" clears the text.
     */
    public void showValidationError(String errorType){
        String error="";
        SelectionCheckInCollectionView validation =getValidations().getSelectionCheckInCollectionView();

        if(validation != null
        ){
            NumberOfRowSectionCheck maxRow = validation.getMaxNumberOfRows();
            NumberOfRowSectionCheck maxSection = validation.getMaxNumberOfSections();
            NumberOfRowSectionCheck minRows = validation.getMinNumberOfRows();

            if(TextUtils.equals(errorType, InlineErrorType.MAX_ROW.toString())
                    && maxRow != null
                    && !maxRow.getShowPopup()){
                error = maxRow.getFailureMessage();
            }else if(!TextUtils.equals(errorType, InlineErrorType.MIN_ROW.toString())
                    && maxSection != null
                    && !maxSection.getShowPopup()){
                error = maxSection.getFailureMessage();
            }else if(minRows != null
                    && !minRows.getShowPopup()){
                error = minRows.getFailureMessage();
            }
        }
        setErrorText(error);
    }

    public void showErrorDialog(String errorMessage) {
        // Relies on the context stored by getView.
        DialogHelper.showAlert(context,errorMessage, StringIds.alertTitle,StringResources.alertButton);
    }

    /**
     * Entries follow section order. Only a null selectionType adds a TextData for each title;
     * "Single" in any case adds rows only. Each section's collection is dereferenced without a
     * check. A RawTextData is always appended last.
     */
    private ArrayList<TypedValue2> buildRows () {

        ArrayList<TypedValue2> rows = new ArrayList<>();
        if (selectionType == null) {
            for (FormRowsDTO section: sections) {
                rows.add(new TextData(section.getTitle()));
                for (CollectionRows data: section.getCollection().getRows()) {
                    rows.add(new FlaggedTextData(data.getText()));
                }
            }
        } else if ("Single".equalsIgnoreCase(selectionType)) {
            for (FormRowsDTO section: sections) {
                for (CollectionRows data: section.getCollection().getRows()) {
                    rows.add(new FlaggedTextData(data.getText()));
                }
            }
        }

        rows.add(new RawTextData());

        return rows;
    }

    /**
     * toString gives the key callers pass to showValidationError. Only MAX_ROW's and MIN_ROW's
     * keys are compared there.
     */
    public enum InlineErrorType{
        MAX_ROW("MaxNumberOfRow"),
        MIN_ROW("MinNumberOfRows"),
        MAX_SECTION("MaxNumberOfSections");
        private final String errorType;
        private InlineErrorType(String errorKey){
            errorType = errorKey;
        }

        @Override
        public String toString(){
            return errorType;
        }
    }
}
