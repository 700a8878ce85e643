/*
 * Navigation contract for opening the MiriVik screen, with or without a trip identifier.
 */
package app.trips.actions;

import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;

public interface MiriVikNavigator {


    void navigateToMiriVik();

    void navigateToMiriVik(MiriVikTripIdentifierImpl tripIdentifier);
}
