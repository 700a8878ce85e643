/*
 * Lets a presenter ask its view to show the editable passport form.
 */
package com.cynorix.mobile.android.profile.presenter;

public interface EditableViewSwitcher
{
    void switchToEditableView();
}
