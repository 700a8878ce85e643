/*
 * Callback through which a loader fills a drop-down with items and a selected index, and shows or
 * hides a loading indicator.
 */
package app.form;

import com.cynorix.form.builder.model.DropDownData;

import java.util.List;

public interface DropDownCallback {
    void populate(List<DropDownData> items, int selectedIndex);
    void showLoader(String message);
    void hideLoader();
}
