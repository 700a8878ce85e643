/*
 * Holds two strings fixed once at construction, with no accessors declared here.
 */
package app.model;

public class TextPair extends ExpandableViewScope {

    private final String first;
    private final String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
