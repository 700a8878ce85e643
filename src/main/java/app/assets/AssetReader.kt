/*
 * Reads a text file bundled in the app's assets and returns its whole content as one string, built
 * up line by line.
 */
package app.assets

import android.content.Context

import java.io.BufferedReader
import java.io.InputStreamReader

class AssetReader(private val context: Context) {

    private fun openAsset(path: String): BufferedReader {
        return BufferedReader(InputStreamReader(context.assets.open(path)))
    }

    fun readAsset(path: String) : String {
        val builder = StringBuilder()

        // use closes the reader even if reading throws; readLine drops line breaks, so a file
        // holding "a", newline, "b" comes back as "ab".
        openAsset(path).use { reader ->
            var line: String? = reader.readLine()

            while(null != line) {
                builder.append(line)
                line = reader.readLine()
            }// end while
        }// end try

        return builder.toString()
    }// end read
}
