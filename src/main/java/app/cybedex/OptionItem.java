/*
 * Adapts an options model to the code-and-description interface, reporting its code as code and
 * its name as description.
 */
package app.cybedex;

import com.cynorix.mobile.android.cybedex.model.OptionsModel;

import options.CodeDescriptionModel;

public class OptionItem implements CodeDescriptionModel {

    private final OptionsModel model;

    public OptionItem(OptionsModel model) {
        this.model = model;
    }

    @Override
    public String getCode() {
        return model.getCode();
    }

    @Override
    public String getDescription() {
        return model.getName();
    }
}
