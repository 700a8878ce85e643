/*
 * Contract for a screen hosting a form: it reports connectivity, shows the form, errors and a
 * loader, and exposes the current form fragment.
 */
package app.form;

import androidx.annotation.Nullable;

import com.cynorix.form.builder.FormFragment;
import com.cynorix.form.builder.model.Form;

public interface FormView {

    boolean isOnline();

    void showError(@Nullable String errorTitle, String description, boolean forceClose);

    void showForm(Form form);

    void showLoader(String loaderMessage);

    void hideLoader();

    FormFragment getCurrentFormFragment();

}
