package app.images

import java.util.Locale

class AirportImages {
    companion object {
        /**
         * @param serverUrl       server root the image path is appended to
         * @param airportCode     //example  { ALP }
         * @return the image URL, or an empty string when the airport code is empty
         */
        @JvmStatic
        fun buildImageUrl(serverUrl: String, airportCode: String): String {
            var imagePath = ""

            // The empty check keeps first() from throwing.
            if (airportCode.isNotEmpty()) {
                // Locale.US keeps the lowercasing independent of device-locale rules.
                val params: String = airportCode.lowercase(Locale.US)
                // Server S/ and code ALP give
                // S/content/dam/mobile/global/images/today/small/a/ALP_android.jpg. Only the
                // folder letter is lowercased.
                imagePath = String.format(key_pattern, getBaseImagePath(serverUrl), Size.SMALL.value, params.first(), airportCode)
            }

            return imagePath
        }

        /**
         * Returns the base image URL for the given server.
         *
         * @param server server root
         * @return the server followed by content/dam/mobile/global/images/today
         */
        private fun getBaseImagePath(server: String): String {
            // No slash is added here, so the server must end with one.
            return server + "content/dam/mobile/global/images/today"
        }

        internal enum class Size(val value: String) {
            SMALL("small")
        }

        private val key_pattern = "%s" + "/" +"%s" + "/" + "%s" + "/" + "%s" + "_android.jpg"
    }
}
