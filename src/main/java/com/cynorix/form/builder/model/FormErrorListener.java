/*
 * Declares one callback that receives a base error string and a map from string keys to error
 * strings.
 */
package com.cynorix.form.builder.model;

import java.util.Map;

public interface FormErrorListener {

    void showErrors(String baseError, Map<String, String> errors);
}
