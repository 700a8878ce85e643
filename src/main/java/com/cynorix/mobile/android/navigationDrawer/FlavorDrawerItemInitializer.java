/*
 * Builds this flavor's navigation drawer entries in display order: a user info header, an entry
 * from the base class selection helper, primary entries, a separator, then secondary entries. Each
 * entry pairs layout details (title, icon and optional extra strings) with a launcher that opens a
 * fragment, an embedded web page or a dedicated action. Feature toggles, the minimal boarding pass
 * helper and the login flag decide which optional entries appear.
 */
package com.cynorix.mobile.android.navigationDrawer;

import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.android.CustomerParkingFragment;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment;
import com.cynorix.mobile.android.chat.FlavorChatInitiationFragment;
import com.cynorix.mobile.android.feeds.fragments.FeedsFragment;
import com.cynorix.mobile.android.flightstatus.FlightStatusFragment;
import com.cynorix.mobile.android.minimalebp.presenter.MinimalEbpHelper;
import com.cynorix.mobile.android.mydelta.tracker.BaggageTravelFeesTracker;
import com.cynorix.mobile.android.schedules.FlightSchedulesFragment;
import com.cynorix.mobile.android.mirivik.views.MiriVikFragment;
import com.cynorix.mobile.android.traveling.AircraftListFragment;
import com.cynorix.mobile.android.traveling.AirportsFragment;

import java.util.List;

/**
 * <p>Class to initialize drawer items in the list of drawer items available in the application
 * </p>
 */
public class FlavorDrawerItemInitializer extends DrawerItemInitializer
{

	/**
	 * Hands the activity, boarding pass helper and login flag to the base class, and initialize
	 * reads them back as activity, minimalEbpHelper and isLoggedIn.
	 */
	FlavorDrawerItemInitializer(FragmentActivity mainActivity, MinimalEbpHelper minimalEbpHelper,boolean isLoggedIn)
	{
		super(mainActivity, minimalEbpHelper, isLoggedIn);
	}

	/**
	 * Appends entries to the inherited drawerItemsList and returns that same list, so the order of
	 * the add calls is the order of the items.
	 */
	@Override
	protected List<DrawerItem> initialize()
	{
		// With the dorvomex_maps toggle on, the airports entry gets the airport maps title; its
		// icon and launcher stay the same.
		int airPortsTitle = (DeltaApplication.environmentsManager.isToggleOn("dorvomex_maps")) ? R.string.airport_maps : R.string.airports;
		
		//User info section
		drawerItemsList.add(getUserInfoDrawerItem(0));

		// Entry built by the base class helper selectFirstDrawerItem, placed directly below the
		// user info header.
		drawerItemsList.add(selectFirstDrawerItem(1));

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.book, R.drawable.book_nav_icon, R.string.book_a_flight),
						true,new FragmentLauncher(FlightBookingFragment.class), false, 2));

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.today, R.drawable.today_nav_icon),
						true,new FragmentLauncher(MiriVikFragment.class), true, 3));

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.notifications, R.drawable.notifications_nav_icon),
						true,new FragmentLauncher(FeedsFragment.class), true, 4));

		// Separator between the three primary entries above it and the secondary ones below it; it
		// has a title but no launcher.
		drawerItemsList.add(new DrawerSeparatorItem(new DrawerItemLayoutDetails(R.string.drawer_separator_more), 5));

		// The base class builds the boarding pass entry, which is added only when the helper says
		// its menu should show; otherwise the list goes straight on to flight status.
		if (minimalEbpHelper.shouldShowMinimalEbpMenu())
		{
			drawerItemsList.add(getBoardingPassDrawerItem());
		}

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.flight_status, R.drawable.flight_status_nav_icon, R.string.search),
						false,new FragmentLauncher(FlightStatusFragment.class), false, 7));

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(airPortsTitle, R.drawable.airports_nav_icon, R.string.airport_info),
						false,new FragmentLauncher(AirportsFragment.class), true, 10));

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.fleet, R.drawable.fleet_nav_icon),
						false,new FragmentLauncher(AircraftListFragment.class), true, 11));

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.flight_schedules, R.drawable.flight_schedules_nav_icon, R.string.search),
						false,new FragmentLauncher(FlightSchedulesFragment.class), false, 14));
		
		// The only web entry with a tracker: selecting it records a baggage fees page view before
		// the embedded page opens. The tracker is built from the activity's Application.
		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.bag_travel_fees_nav_item, R.drawable.bag_travel_fees_nav_icon),
					false,new EmbeddedWebLauncher(68, new BaggageTravelFeesTracker(activity.getApplication())), false, 15));
		
		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.parking_reminder, R.drawable.parking_reminder_nav_icon, R.string.parking_reminder),
						false,new FragmentLauncher(CustomerParkingFragment.class), true, 16));
		
		// The partners and privacy policy entries open embedded pages by code without a tracker,
		// so no page view is recorded for them.
		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.airline_partners, R.drawable.partners_nav_icon),
						false,new EmbeddedWebLauncher(12), false, 17));

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.privacy_policy_nav_item, R.drawable.privacy_policy_nav_icon),
						false,new EmbeddedWebLauncher(26), false, 18));
		
		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.contact_us_title, R.drawable.contact_us_nav_icon),
						false,new ContactUsLauncher(), true, 19));

		// The chat entry exists only while the android_chat toggle is on. It is a ChatDrawerItem
		// whose layout details also carry a subtitle string.
		if (DeltaApplication.environmentsManager.isToggleOn("android_chat"))
		{
			drawerItemsList.add(new ChatDrawerItem
					(new DrawerItemLayoutDetails(R.string.chat_title, R.drawable.chat_nav_icon, R.string.chat_title,R.string.chat_subtitle),
							false,new FragmentLauncher(FlavorChatInitiationFragment.class), false, 20));
		}

		drawerItemsList.add(new DrawerItem
				(new DrawerItemLayoutDetails(R.string.settings, R.drawable.settings_nav_icon),
						false,new SettingsLauncher(), true, 20));

		// Logout is appended last and only for a logged-in user, so for a logged-out user the list
		// ends with settings.
		if(isLoggedIn)
			drawerItemsList.add(new DrawerItem(new DrawerItemLayoutDetails(R.string.logout_action_overflow, R.drawable.logout_nav_icon),
					false, new LogoutLauncher(),true, 21));

		return drawerItemsList;
	}

	@Override
	void onDrawerOpened(DrawerItemListAdapter drawerListAdapter)
	{
	}

}
