/*
 * Holds two strings set at construction; unlike TextPair, its fields are not final.
 */
package app.model;

public class StringPair extends ExpandableViewScope {

    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
