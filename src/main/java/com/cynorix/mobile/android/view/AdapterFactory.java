/*
 * Builds ArrayAdapters for spinners from string lists, string-array resources, gender names and
 * country codes. Most factory methods gather their strings and wrap them in the private
 * FontArrayAdapter. That adapter renders the closed row through the standard ArrayAdapter path and
 * each drop-down row from its own layout, and applies the default app font to both. Country lists
 * are reordered by CountryCodeSorter before names are taken, so adapter positions follow the
 * prioritized order rather than the input order.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.payment.CountryCodeSorter;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.view.adapter.CountryCodeSpinnerAdapter;

import java.util.Arrays;
import java.util.List;

import w2.CommonLayoutIds;

/**
 * Creates spinner adapters whose items use the app font.
 *
 */
public class AdapterFactory {

    /**
     * Creates a ArrayAdapter for the given context and list of strings.
     *  @param context - Current Android context
     * @param spinnerItems - List of Strings to use in the spinner adapter
     * @return ArrayAdapter<String>
     */
    public static ArrayAdapter<String> createStringAdapter(Context context, List<String> spinnerItems) {
        return new FontArrayAdapter(context, spinnerItems);
    }

    /**
     *
     * @param context - Current Android context
     * @param countryCodes - List of CountryCodes from which Country Names to display will be extracted
     * @return ArrayAdapter<String>
     */
    public static ArrayAdapter<String> createCountryNameAdapter(Context context, List<CountryCode> countryCodes) {
        // Positions in the returned adapter refer to the prioritized list, so a caller mapping a
        // selected index back to a CountryCode must index the sorted order, not countryCodes.
        List<CountryCode> prioritizedCountryCodes = new CountryCodeSorter(countryCodes).getPrioritizedCountryCodes();
        List<String> countryNames = CountryCode.getCountryNames(prioritizedCountryCodes, new ResourceHelper(context));
        return new FontArrayAdapter(context, countryNames);
    }

    public static ArrayAdapter<String> createCountryNameWithDefaultAdapter(Context context, List<CountryCode> countryCodes) {
        List<CountryCode> prioritizedCountryCodes = new CountryCodeSorter(countryCodes).getPrioritizedCountryCodes();
        // Same flow as createCountryNameAdapter, but the names come from
        // getCountryNamesWithDefaultCountry, which takes no ResourceHelper.
        List<String> countryNames = CountryCode.getCountryNamesWithDefaultCountry(prioritizedCountryCodes);
        return new FontArrayAdapter(context, countryNames);
    }

    public static ArrayAdapter<String> createGenderAdapter(Context context) {
        List<String> genderNames = Gender.genderListToFullStringsToDisplay(context.getResources());
        return new FontArrayAdapter(context, genderNames);
    }

    public static ArrayAdapter<String> createStringArrayAdapter(Context context) {
        // Arrays.asList gives a fixed-size list, so add or remove on the resulting adapter throws
        // UnsupportedOperationException; the same holds for the other resource-array adapters
        // below.
        List<String> reissueReasons = Arrays.asList(context.getResources().getStringArray(LayoutIds.reissueReasons));
        return new FontArrayAdapter(context, reissueReasons);
    }

    public static ArrayAdapter<CountryCode> createCountryCodeSpinnerAdapter(Context context) {
        List<CountryCode> countryCodes = new CountryCodeRepository(context).getCountryCodes();
        // Codes are loaded from the repository and prioritized, and CountryCodeSpinnerAdapter is
        // given formatCountryInfo as its label formatter instead of using FontArrayAdapter.
        return new CountryCodeSpinnerAdapter(context, new CountryCodeSorter(countryCodes).getPrioritizedCountryCodes(), CountryCode::formatCountryInfo);

    }

    public static ArrayAdapter<String> createStringListAdapter(Context context) {
         List<String> listItems = Arrays.asList(context.getResources().getStringArray(LayoutIds.listItems));
        return  new FontArrayAdapter(context, listItems);
    }

    public static ArrayAdapter<String> createResourceArrayAdapter(Context context) {
        List<String> resourceArray = Arrays.asList(context.getResources().getStringArray(LayoutIds.resourceItems));
        return new FontArrayAdapter(context, resourceArray);
    }

    private static class FontArrayAdapter extends ArrayAdapter<String> {

        public FontArrayAdapter(Context context, List<String> spinnerItems) {
            // Passing only a layout id makes ArrayAdapter treat the spinnerItem root as the
            // TextView, which the cast in getView also relies on.
            super(context, ResourceIds2.spinnerItem, spinnerItems);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused; the
            // dropDownItem layout must contain a TextView with id android.R.id.text1 or the
            // setText below fails.
            View view = LayoutInflater.from(getContext()).inflate(CommonLayoutIds.dropDownItem, parent, false);
            TextView text = view.findViewById(android.R.id.text1);
            text.setText(getItem(position));
            FontHelper.applyDefault(text);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base class inflates or reuses spinnerItem and sets its text; the font is applied
            // afterwards on every call, recycled views included.
            View view = super.getView(position, convertView, parent);
            TextView text = (TextView) view;
            FontHelper.applyDefault(text);
            return view;
        }

        @Override
        public void setDropDownViewResource(int resource) {
            // The passed resource is ignored, so the drop-down layout always stays dropDownItem,
            // matching what getDropDownView inflates.
            super.setDropDownViewResource(CommonLayoutIds.dropDownItem);
        }
    }
}
