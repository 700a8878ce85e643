package com.cynorix.mobile.trips.mytrips.viewmodel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightPerformanceStat;

/**
 * Leg view model for flight details that shows only the performance-details section. It hides meal
 * services, the disclaimer, on-time, movie, amenities and the three stat rows.
 */
public class FlightDetailsLegViewModel implements IFlightLegViewModel
{

	private FlightPerformanceStat performanceStat;

	@Override
	public void setPerformanceStat(final Flight flight)
	{
		// Keeps the flight's performance stat; flight must be non-null or this throws
		// NullPointerException.
		performanceStat = flight.getFlightPerformanceStat();
	}

	@Override
	public int getPerformanceDetailsVisibility()
	{
		return View.VISIBLE;
	}

	@Override
	public int getMealServicesVisibility()
	{
		return View.GONE;
	}

	@Override
	public int getServicesDisclaimerVisibility()
	{
		return View.GONE;
	}

	@Override
	public int getOnTimeVisibility()
	{
		return View.GONE;
	}

	@Override
	public int getMovieShownVisibility()
	{
		return View.GONE;
	}

	@Override
	public String getDelayStatValue(final Resources resources)
	{
		// Each of the three stat values is null while its matching visibility is GONE, so a view
		// binding both gets no text for a row it hides.
		return null;
	}

	@Override
	public String getCancellationsStatValue(final Resources resources)
	{
		return null;
	}

	@Override
	public String getSixtyMinDelayedStatValue(final Resources resources)
	{
		return null;
	}

	@Override
	public int getDelayStatVisibility(final Resources resources)
	{
		return View.GONE;
	}

	@Override
	public int getCancellationsStatVisibility(final Resources resources)
	{
		return View.GONE;
	}

	@Override
	public int getSixtyMinDelayedStatVisibility(final Resources resources)
	{
		return View.GONE;
	}

	@Override
	public int getAmenitiesVisibility()
	{
		return View.GONE;
	}

}
