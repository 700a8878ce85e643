/*
 * Extends the key and value pair from DropDownData with a third string, the option value, which is
 * fixed at construction.
 */
package com.cynorix.form.builder.model;

public class DropDownOption extends DropDownData {

    private final String optionValue;

    public DropDownOption(String key, String value, String optionValue) {
        super(key, value);

        this.optionValue = optionValue;
    }

    public String getOptionValue() {
        return optionValue;
    }
}
