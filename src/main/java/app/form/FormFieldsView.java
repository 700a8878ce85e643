/*
 * Contract for a page of form fields: read values in a given priority order, save the page's cache
 * data, and show or clear field errors.
 */
package app.form;

import java.util.List;
import java.util.Map;

import formcache.FormCacheData;

public interface FormFieldsView {

    Map<String, String> getValues(List<String> priorityToRetrieve);
    FormCacheData onSaveCacheData(int page);
    void showError(List<String> orderedFormTypeArray, String fieldName);
    void resetError();

}
