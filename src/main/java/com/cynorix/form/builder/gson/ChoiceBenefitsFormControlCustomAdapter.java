package com.cynorix.form.builder.gson;

import java.util.HashMap;

/**
 * The form-control reader of the Choice Benefits wizard, which uses the built-in controls only.
 */
public class ChoiceBenefitsFormControlCustomAdapter extends FormControlAdapter {

    public ChoiceBenefitsFormControlCustomAdapter() {
        super(new HashMap<>());
    }
}
