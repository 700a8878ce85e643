package formlistener;

/**
 * Told by a form drop-down field when its selection changes (the user's choice or a selection set in code).
 */
public interface DropDownChangeListener {
    void onSelectionChanged();
}
