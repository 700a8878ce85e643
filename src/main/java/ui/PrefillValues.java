package ui;

import com.cynorix.form.builder.viewdata.FormControlMetaData;

import java.util.Collections;
import java.util.Map;

/**
 * The prefill values a form wizard hands each form: control id (or request param) to the control's
 * display state and value. A form without prefill JSON gets an empty set.
 */
public class PrefillValues {

    private final Map<String, FormControlMetaData> values;

    public PrefillValues(Map<String, FormControlMetaData> values) {
        this.values = values != null ? values : Collections.emptyMap();
    }

    public Map<String, FormControlMetaData> getValues() {
        return values;
    }
}
