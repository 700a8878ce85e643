/*
 * Unchecked exception that names a cache file and its directory when the file's contents are not
 * in the expected format.
 */
package com.cynorix.mobile.android.mirivik.exception;

import java.util.Locale;

public class InvalidCacheFileException extends IllegalStateException {

    public InvalidCacheFileException(String directoryName, String fileName) {
        super(String.format(Locale.US, "File named %s in directory %s was not in an expected format",
                fileName, directoryName));
    }
}
