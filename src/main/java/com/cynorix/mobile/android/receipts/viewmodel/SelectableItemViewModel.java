/*
 * Selectable list entry with a name, a code, an optional extra text and a mutable selected flag.
 * Equality and hashCode use only name, extra and code, never selected. An item's identity
 * therefore stays the same while it is toggled, so it can remain in hash-based collections as
 * selection changes.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

public class SelectableItemViewModel {

    private final String name;
    private final String code;
    private final String extra;
    private boolean selected = false;

    public SelectableItemViewModel(String name, String code) {
        this.name = name;
        this.code = code;
        // The two-argument form sets extra to "". Such an item equals a three-argument item whose
        // extra is "", but not one whose extra is null.
        extra = "";
    }

    public void clearSelected() {
        selected = false;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isSelected() {
        return selected;
    }

    public SelectableItemViewModel(String name, String code, String extra) {
        this.name = name;
        this.code = code;
        this.extra = extra;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain
        // SelectableItemViewModel, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        SelectableItemViewModel that = (SelectableItemViewModel) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (extra != null ? !extra.equals(that.extra) : that.extra != null) return false;
        // Compares code null-safely: two null codes count as equal, and only one null means not
        // equal.
        return !(code != null ? !code.equals(that.code) : that.code != null);

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier hash over the same three fields as equals, in the same order, so
        // equal items always hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }
}
