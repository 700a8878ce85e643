package com.cynorix.mobile.android.webview;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

/**
 * Class responsible for validating urls against the whitelist defined in the assets.
 *
 * {@link #isMailtoWhitelisted()} checks if the url matches the whitelist for the mailto scheme.
 * {@link #isUrlWhitelisted()} checks if the url matches the default whitelist.
 *
 * Internal Builder Pattern is used to create this class.
 */
public class WhitelistChecker {
    private static final String defaultKey = "";
    private String url;
    private Context context;
    private static String whitelistPath = "hybrid/scripts/whitelist.json";

    /**
     * Builder Class for {@link WhitelistChecker}
     */
    public static class Builder {
        private WhitelistChecker checker;
        public Builder() {
            checker = new WhitelistChecker();
        }

        public Builder withContext(Context context) {
            setContext(checker, context);
            return this;
        }

        public Builder withUrl(String url) {
            setUrl(checker, url);
            return this;
        }

        public WhitelistChecker build() {
            return checker;
        }
    }

    static void setContext(WhitelistChecker instance, Context context) {
        instance.context = context;
    }

    static void setUrl(WhitelistChecker instance, String url) {
        instance.url = url;
    }

    private boolean matchesWhitelist(@NonNull String url, Context context, String defaultKey) {
        try {
            String jsonString = readWhitelistAsset(context);
            JSONObject parent = new JSONObject(jsonString);
            JSONArray arrForDefaultKey = parent.optJSONArray(defaultKey);
            if (arrForDefaultKey == null) return false;

            // An entry names where the url goes: its host (or host:port), or for an opaque url such
            // as mailto its address before any query. A subdomain, or an address at that domain, matches.
            Uri uri = Uri.parse(url);
            String target = uri.isOpaque() ? uri.getSchemeSpecificPart().split("\\?", 2)[0] : uri.getHost();
            for(int i=0;i< arrForDefaultKey.length();i++){
                String entry = arrForDefaultKey.optString(i);
                if(target != null && (target.equals(entry) || target.endsWith("." + entry) || target.endsWith("@" + entry)
                        || (target + ":" + uri.getPort()).equals(entry))){
                    return true;
                }
            }
        } catch (JSONException e) {
            Logger2.logError(WhitelistChecker.defaultKey, e);
        }
        return false;
    }

    private String readWhitelistAsset(Context context) {
        String json = null;
        AssetManager assetManager = context.getAssets();
        try (InputStream in = assetManager.open(whitelistPath)) {
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);

            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException exp) {
            Logger2.logError(defaultKey, exp);
        }
        return json;
    }

    /**
     * Validates the URL with default whitelist entries
     * and checks its prefix
     * @return boolean indicating if URL is whitelisted
     */
    public boolean isUrlWhitelisted() {
        return matchesWhitelist(url, context, defaultKey) && url.startsWith("");
    }

    /**
     * Validate if the url matches the whitelist for mailto
     * Checks if the url starts with mailto
     *
     * @return  boolean indicating, if url is whitelisted
     */
    public boolean isMailtoWhitelisted() {
        return matchesWhitelist(url, context, "mailto") && url.startsWith("mailto:");
    }
}
