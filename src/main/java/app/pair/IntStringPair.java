/*
 * Immutable holder pairing an int index with a String label, both fixed at construction.
 */
package app.pair;

public class IntStringPair {
    private final int index;
    private final String label;

    public IntStringPair(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }
}
