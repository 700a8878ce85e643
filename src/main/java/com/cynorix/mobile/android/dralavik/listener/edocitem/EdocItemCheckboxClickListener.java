/*
 * Callback invoked with the item whose checkbox was clicked; its type parameter is unbounded.
 */
package com.cynorix.mobile.android.dralavik.listener.edocitem;

public interface EdocItemCheckboxClickListener<DralavikItemViewModel> {

    void onClick(DralavikItemViewModel edocModel);

}
