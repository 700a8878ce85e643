/*
 * Builds the contact-us dialog from the contact_us layout and wires it up. build inflates the
 * layout without a parent and hands the view to the base builder's getDialogFor. It then records a
 * contact-us event, sets the Twitter handle and binds phone click handlers on that same view,
 * which the dialog already holds. The list override supplies the phone-number view ids to the base
 * class.
 */
package com.cynorix.mobile.android.contactus;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.util.tracking.Omniture;

import java.util.Arrays;
import java.util.List;

public class ContactUsDialogBuilder extends ContactUsDialogBaseBuilder
{

    public ContactUsDialogBuilder(Activity activity)
	{
		super(activity);
	}
	
	@Override
	public Dialog build()
	{
		// Inflated with no parent view because the content goes into a dialog rather than into the
		// activity's own view hierarchy.
		View contactUsView = LayoutInflater.from(activity).inflate(R.layout.contact_us, null);
		Dialog dialog = getDialogFor(contactUsView);
        // The tracking event fires on every build call, whether or not the caller goes on to show
        // the dialog.
        new Omniture(activity.getApplication()).trackContactUs();

		setTwitterHandle(contactUsView);
        bindPhoneClickHandlers(contactUsView, activity);

        return dialog;
	}

    @Override
    protected List<Integer> getTrackableNumbersIds() {
        // Arrays.asList gives a fixed-size list backed by the array, so callers can read or
        // replace entries but adding or removing throws UnsupportedOperationException.
        return Arrays.asList(R.id.uk_reservations_num, R.id.uk_special_assistance_num,
                R.id.uk_group_booking_direct_passengers_num, R.id.usa_reservations_num, R.id.usa_special_assistance_num,
                R.id.caribbean_reservations_num, R.id.china_reservations_num, R.id.cuba_reservations_num,
                R.id.hong_kong_reservations_num, R.id.india_reservations_num, R.id.india_special_assistance_num,
                R.id.nigeria_reservations_num, R.id.south_africa_reservations_num,
                R.id.south_africa_special_assistance_num, R.id.uae_reservations_num, R.id.belgium_reservations_num,
                R.id.belgium_special_assistance_num, R.id.bulgaria_reservations_num, R.id.bulgaria_special_assistance_num,
                R.id.czech_republic_reservations_num, R.id.czech_republic_special_assistance_num,
                R.id.denmark_special_assistance_num, R.id.denmark_reservations_num,
                R.id.france_reservations_num, R.id.france_special_assistance_num, R.id.greece_reservations_num,
                R.id.greece_special_assistance_num, R.id.ireland_reservations_num,
                R.id.ireland_special_assistance_num, R.id.italy_reservations_num,
                R.id.italy_special_assistance_num, R.id.luxemourg_reservations_num,
                R.id.luxemourg_special_assistance_num, R.id.netherlands_reservations_num,
                R.id.netherlands_special_assistance_num, R.id.norway_reservations_num,
                R.id.norway_special_assistance_num, R.id.poland_reservations_num,
                R.id.poland_special_assistance_num, R.id.portugal_reservations_num,
                R.id.portugal_special_assistance_num, R.id.spain_reservations_num,
                R.id.spain_special_assistance_num, R.id.sweden_reservations_num,
                R.id.sweden_special_assistance_num);
    }
}
