package prefill;

import com.cynorix.form.builder.viewdata.FormControlMetaData;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the prefill values that a script passes (control name to value) into the wizard's
 * prefill mappings.
 */
public final class PrefillMapper {

    private PrefillMapper() {
    }

    public static Map<String, FormControlMetaData> toControlMetaData(Map<String, String> prefillData) {
        Map<String, FormControlMetaData> mappings = new HashMap<>();
        for (Map.Entry<String, String> entry : prefillData.entrySet()) {
            mappings.put(entry.getKey(), new FormControlMetaData(entry.getValue()));
        }
        return mappings;
    }
}
