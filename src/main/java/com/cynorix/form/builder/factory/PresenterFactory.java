package com.cynorix.form.builder.factory;

import com.cynorix.form.builder.model.ValidationRule;

import java.util.Collection;
import java.util.HashSet;
import java.util.function.Predicate;

/**
 * Makes the checks a form presenter runs across fields: for an inter-field validation rule, the
 * test its fields' values must pass ("eq": all the same, "ne": not all the same).
 */
public class PresenterFactory {

    public Predicate<Collection<String>> createRuleCheck(ValidationRule rule) {
        if (rule == ValidationRule.NOT_EQUAL) {
            return values -> new HashSet<>(values).size() > 1;
        }
        return values -> new HashSet<>(values).size() <= 1;
    }
}
