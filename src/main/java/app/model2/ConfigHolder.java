/*
 * Keeps a key, a value and a settings object, all set once by the constructor; no shown member
 * reads them back.
 */
package app.model2;

import com.cardinalcommerce.a.setBaselineAlignedChildIndex;

public class ConfigHolder {
    private String key;
    private String value;
    private setBaselineAlignedChildIndex settings;

    public ConfigHolder(String key, String value, setBaselineAlignedChildIndex settings) {
        this.key = key;
        this.value = value;
        this.settings = settings;
    }
}
