package dropdown;

import com.cynorix.form.builder.model.DropDownData;

import java.util.List;

/**
 * Source of the entries of a drop-down (for example the country codes of a phone number field).
 */
public interface DropDownDataProvider {
    List<DropDownData> getData();
}
