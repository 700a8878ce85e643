package com.cynorix.mobile.android.mirivik.views;

/**
 * TodayTripsListActivity casts its activity component to this type to inject its members; the
 * component (FragmentInjectors) implements it.
 */
public interface TodayTripsListActivity_GeneratedInjector {
    void injectTodayTripsListActivity(TodayTripsListActivity instance);
}
