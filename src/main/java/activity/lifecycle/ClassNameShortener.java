/*
 * Shortens a dotted class name to its last segment, so "a.b.MainActivity" becomes "MainActivity";
 * names without a dot pass through unchanged.
 */
package activity.lifecycle;

import actions.NameShortener;

/**
 * Implementation of an Activity class name shortener
 */
public class ClassNameShortener implements NameShortener {

    @Override
    public String shorten(String name ) {
        String shorther = name;
        int aux = name.lastIndexOf(".");
        if (aux >= 0) {
            shorther = name.substring(aux + 1);
        }
        return shorther;
    }
}
