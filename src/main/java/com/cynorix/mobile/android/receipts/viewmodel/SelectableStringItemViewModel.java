/*
 * Selectable item that adds its own label and value texts to the parent's name, code and extra.
 * The two constructors fill different fields and start in different selection states. equals and
 * hashCode extend the parent's by also comparing label and value.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

public class SelectableStringItemViewModel extends SelectableItemViewModel {

    private String label = "";
    private String value = "";

    public SelectableStringItemViewModel(String label, String value) {
        // The parent gets label as name, "" as code and value as extra. This class's own label and
        // value stay "". The item starts unselected.
        super(label, "", value);
        setSelected(false);
    }

    public SelectableStringItemViewModel(String labelCurrency, String labelPrice, String value1, String value2) {
        // The parent gets labelCurrency as name and labelPrice as extra. value1 and value2 fill
        // this class's label and value, and the item starts selected.
        super(labelCurrency, "", labelPrice);
        label = value1;
        value = value2;
        setSelected(true);
    }

    @SuppressWarnings("simplifiable")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals has already checked name, code and extra, and the class match, so only the
        // extra two fields remain.
        if (!super.equals(o)) return false;

        SelectableStringItemViewModel that = (SelectableStringItemViewModel) o;

        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return !(value != null ? !value.equals(that.value) : that.value != null);

    }

    @Override
    public int hashCode() {
        // Builds on the parent hash with label and value, so objects equal under this equals get
        // the same hash.
        int result = super.hashCode();
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
