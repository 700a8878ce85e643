package dropdown;

import android.content.Context;

import com.cynorix.form.builder.model.DropDownType;

/**
 * Loads the entries of a drop-down whose attributes name a data source type instead of carrying the data.
 */
public interface DropDownRepository {
    DropDownDataProvider loadDropDown(DropDownType type, Context context);
}
