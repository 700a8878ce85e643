package app.imagekeys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.key.Keyer
import coil.request.Options

internal class ResourceUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        // Resource URIs are keyed together with a value derived from the current configuration.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other schemes key on the URI string alone, so configuration changes never alter
            // their key.
            data.toString()
        }
    }
}
