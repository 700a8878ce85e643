package app.imagekeys

import android.content.ContentResolver
import android.net.Uri

import coil.request.l_2
import coil.util.i_2

internal class ResourceUriKeyer : ImageKeyer<Uri> {
    override fun key(data: Uri, options: l_2): String {
        // Resource URIs are keyed together with a value derived from the current configuration.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${i_2.k(options.g().resources.configuration)}"
        } else {
            // Other schemes key on the URI string alone, so configuration changes never alter
            // their key.
            data.toString()
        }
    }
}
