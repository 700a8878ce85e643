/*
 * Builds airport image URLs under the server URL and can hand both sizes for a set of airports to
 * a downloader. The downloader gets the URLs in airport order, with each small URL before its
 * large one.
 */
package com.cynorix.mobile.android.mirivik.utils

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import imaging.ImageDownloader
import java.util.Locale

open class MiriVikAssetManager(
    private val serverUrl: String
) {
    companion object

    // Hands the small and large image URL of every airport to the downloader.
    fun prefetchImages(
        airportCodes: Set<String>?,
        imageDownloader: ImageDownloader
    ) {
        val imageUrls = CollectionUtils2.flatten(CollectionUtils2.mapList({ buildImageUrls(it) },
            ArrayList(airportCodes)))
        CollectionUtils2.forEach({ imageDownloader.download(it) }, imageUrls)
    }

    fun getImageUrl(airportCode: String, imageSize: ImageSize): String {
        // The folder is the first letter of the code in lower case, while the file name keeps the
        // code's own case. An empty code makes this index throw.
        val dirName = airportCode.lowercase(Locale.ROOT)[0]
        val baseUrl = "${serverUrl}/content/dam/mobile/global/images/today"
        // Any size other than SMALL gets the large path. For example, code "ATL" with SMALL gives
        // "<serverUrl>/content/dam/mobile/global/images/today/small/a/ATL_android.jpg".
        return if (imageSize == ImageSize.SMALL) String.format(
            "%s/small/%s/%s_android.jpg",
            baseUrl,
            dirName,
            airportCode
        )
        else String.format("%s/large/%s/%s_android.jpg", baseUrl, dirName, airportCode)
    }

    /**
     * Always gives two URLs per airport, small first.
     */
    private fun buildImageUrls(airportCode: String): List<String> =
        arrayListOf(getImageUrl(airportCode, ImageSize.SMALL), getImageUrl(airportCode, ImageSize.LARGE))

    enum class ImageSize {
        SMALL, LARGE
    }
}
