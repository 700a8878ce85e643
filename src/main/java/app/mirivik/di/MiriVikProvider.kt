/*
 * Supplies the MiriVik service and two repositories: the config getter returns boarding passes and
 * the settings getter returns trips.
 */
package app.mirivik.di

import app.mirivik.MiriVikBoardingPassRepository
import app.mirivik.MiriVikTripRepository
import com.cynorix.mobile.android.mirivik.services.MiriVikService

interface MiriVikProvider {
    fun getMiriVikService(): MiriVikService

    fun getMiriVikConfig(): MiriVikBoardingPassRepository

    fun getMiriVikSettings(): MiriVikTripRepository
}
