/*
 * Supplies display values for a membership card screen from a Bundle of extras: full name,
 * barcode, member number, discontinue date and an icon. The guestPeltaNiaMbr flag decides the icon
 * and most visibility getters, and the executive flag decides one more. Each call reads the bundle
 * again.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.cynorix.mobile.android.AppDrawables;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.Calendar;
import java.util.Locale;

public class PeltaNiaViewModel2 {
    private final Bundle extras;
    private final ResourceHelper stringResolver;

    public PeltaNiaViewModel2(Bundle extras, ResourceHelper stringResolver) {
        // A null bundle is replaced by an empty one, so missing keys give false from getBoolean
        // and null from getString instead of a crash.
        this.extras = extras == null? new Bundle(): extras;
        this.stringResolver = stringResolver;
    }

    @DrawableRes
    public int getIconRes(){
        return isGuestPeltaNiaMember()? AppDrawables.guestPeltaNiaIcon : AppDrawables.peltaNiaIcon;
    }

    public int getGuestVisibility() {
        // getGuestVisibility, getNonMemberVisibility and getGuestHiddenVisibility all return GONE
        // for guests; getMemberVisibility returns the opposite.
        return isGuestPeltaNiaMember()? View.GONE: View.VISIBLE;
    }

    public String getEncodedBarcode() {
        return extras.getString("encodedBarcode");
    }

    public int getExecutiveVisibility(){
        return extras.getBoolean("executivePeltaNiaMbr") ? View.VISIBLE: View.GONE;
    }

    public String getDiscontinueDateText() {
        String formattedDate = "";
        // Guests, and bundles without the date, get an empty string; otherwise the yyyy-MM-dd date
        // is formatted with fixed style flags and appended after a space to the resolved prefix.
        if(!isGuestPeltaNiaMember()) {
            String discontinueDate = extras.getString("peltaniaDiscontinueDate");
            if (discontinueDate != null) {
                Calendar calendar = DateFormatter.parseCalendar(discontinueDate, "yyyy-MM-dd");
                formattedDate = stringResolver.getString(StringResources.discontinueDatePrefix) + " " + DateFormatter.formatCalendarWithStyle(calendar, 131092);
            }
        }
        return formattedDate;
    }

    public int getMemberVisibility(){
        return isGuestPeltaNiaMember()? View.VISIBLE: View.GONE;
    }

    public int getNonMemberVisibility(){
        return isGuestPeltaNiaMember()? View.GONE: View.VISIBLE;
    }

    public String getFullName() {
        String firstName = extras.getString("com.cynorix.mobile.android.firstName");
        String lastName = extras.getString("com.cynorix.mobile.android.lastName");
        // Both parts are required, otherwise the result is ""; for example "Ann" and "Lee" give
        // "ANN LEE", uppercased in US locale so the device locale's casing rules cannot change
        // letters.
        if (firstName != null && lastName != null) {
            return String.format("%s %s", firstName, lastName).toUpperCase(Locale.US);
        }
        return "";
    }

    public String getSkymilesNumber(){
        return extras.getString("skymilesNumber");
    }

    public int getGuestHiddenVisibility(){
        return isGuestPeltaNiaMember()? View.GONE: View.VISIBLE;
    }

    public boolean isGuestPeltaNiaMember() {
        return extras.getBoolean("guestPeltaNiaMbr");
    }

}
