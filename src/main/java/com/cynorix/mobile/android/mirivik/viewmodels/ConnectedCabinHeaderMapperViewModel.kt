/*
 * Builds a connected-cabin header from the success screen's configuration. Title and subtitle come
 * from the caller and colours from the configured header. Icon and background image become CDN url
 * strings through buildIconUrl.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinHeaderResponse
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinIconResponse

class ConnectedCabinHeaderMapperViewModel(
    private val environmentsManager: ToggleManager?,
    private val connectedCabinConfiguration: ConnectedCabinConfiguration
) : ViewModel() {

    /**
     * Read anew from the configuration on each access; it is null when the success screen has no
     * body.
     */
    val bodyIconColor: String? get() = connectedCabinConfiguration.successScreen.body?.iconColor

    private fun findHeader(): ConnectedCabinHeaderResponse? {
        return connectedCabinConfiguration.successScreen.header
    }

    /**
     * Picks the last image whose url is non-empty and puts the CDN base url before it. A null list
     * gives an empty string, but a list where no entry has a url makes last throw
     * NoSuchElementException.
     */
    private fun buildIconUrl(images: List<ConnectedCabinIconResponse>?): String {
        images?.let { safeImages ->
            val value = safeImages.last { !it.url.isNullOrEmpty() }
            return "${environmentsManager?.cdnUrl}${value.url}"
        }
        return ""
    }

    /**
     * inConnectedCabin is always true here; findHeader is called once per field, and each call
     * reads the same configured header.
     */
    fun buildHeader(title: String, subtitle: String): ConnectedCabinHeaderViewModel {
        return ConnectedCabinHeaderViewModel(
            inConnectedCabin = true,
            title = title,
            subTitle = subtitle,
            icon = buildIconUrl(findHeader()?.icons),
            backgroundImage = buildIconUrl(findHeader()?.backgroundImages),
            foregroundColor = findHeader()?.foregroundColor,
            backgroundColor = findHeader()?.backgroundColor
        )
    }
}
