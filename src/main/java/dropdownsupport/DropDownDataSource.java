package dropdownsupport;

import android.content.Context;

import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.form.builder.model.DropDownType;
import com.cynorix.form.builder.viewdata.CountryPhoneCodeDataProvider;
import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;

import java.util.ArrayList;
import java.util.List;

import dropdown.DropDownDataProvider;
import dropdown.DropDownRepository;

/**
 * The app's local drop-down sources: genders (code and full display string) and the country phone codes.
 */
public class DropDownDataSource implements DropDownRepository {

    @Override
    public DropDownDataProvider loadDropDown(DropDownType type, Context context) {
        if (type == DropDownType.PHONE_COUNTRY_CODE) {
            return new CountryPhoneCodeDataProvider(new CountryCodeRepository(context));
        }
        return () -> genders(context);
    }

    private static List<DropDownData> genders(Context context) {
        List<DropDownData> data = new ArrayList<>();
        for (Gender gender : Gender.values()) {
            data.add(new DropDownData(gender.abbreviation(context.getResources()), gender.fullString(context.getResources())));
        }
        return data;
    }
}
