/*
 * Reads files bundled in the app's assets through the given Context, either whole as one String or
 * as an open Reader.
 */
package com.cynorix.mobile.android.core.commons;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class AssetRepository {

    private Context appContext;

    public AssetRepository(Context appContext) {
        this.appContext = appContext;
    }

    private BufferedReader bufferedReader(String assetPath) throws IOException {
        return new BufferedReader(new InputStreamReader(appContext.getAssets().open(assetPath)));
    }

    /**
     * Joins lines with no separator, because readLine strips line endings, so a file with lines
     * "a" and "b" yields "ab". Try-with-resources closes the reader even when reading throws.
     */
    public String assetContents(String assetPath) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = bufferedReader(assetPath)) {
            String line = reader.readLine();
            while (line != null) {
                builder.append(line);
                line = reader.readLine();
            }
            return builder.toString();
        }
    }

    /**
     * The reader comes back open, and the caller must close it.
     */
    public Reader assetReader(String assetPath) throws IOException {
        return bufferedReader(assetPath);
    }
}
