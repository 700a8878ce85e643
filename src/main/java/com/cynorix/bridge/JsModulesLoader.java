/*
 * Feeds the bridge's JavaScript sources to a JsExecutor in a fixed order: the built-in JS_FILES
 * list first, then every line of the asset file named by LOAD_FILES_LIST. Each file is only posted
 * here. JsExecutor runs posted tasks one at a time on its own thread, so files are evaluated in
 * the order they are posted, and a later file can use globals set by an earlier one.
 */
package com.cynorix.bridge;

import android.util.Log;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.core.commons.AssetRepository;

import logging.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Loads all Js files in predefined order See {@link #JS_FILES} for the files order
 */
public class JsModulesLoader {
    public static final String LOAD_FILES_LIST = "hybrid/features_load_file.text";
    private static final String TAG = "JsFilesLoader";

    /**
     * Order matters: a script may rely on what an earlier entry defines, so a new entry belongs
     * after the files it depends on.
     */
    private static final String[] JS_FILES =
            {"script/setTimeout.js",
                    "hybrid/scripts/underscore.js",
                    "hybrid/scripts/date.js",
                    "hybrid/scripts/env.js",
                    "hybrid/scripts/urls.js",
                    "hybrid/scripts/en_constants.js",
                    "script/bridge.js"};

    private final DeltaApplication applicationContext;
    private final AssetRepository assetRepository;

    protected JsExecutor jsExecutor;

    public JsModulesLoader(DeltaApplication applicationContext, JsExecutor jsExecutor) {
        this.applicationContext = applicationContext;
        this.jsExecutor = jsExecutor;
        this.assetRepository = new AssetRepository(applicationContext);
    }

    private void loadFromLoadFileList() throws IOException {

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(this.applicationContext.getAssets().open(LOAD_FILES_LIST)))) {

            String filename;
            // Each line is taken unchanged as an asset path, so the list file holds one path per
            // line.
            while ((filename = reader.readLine()) != null) {
                this.loadFileFromAssets(filename);
            }
        }
    }

    /**
     * Load files from JS_FILES
     */
    private void loadPreListedFiles() throws IOException {

        for (String filename : JS_FILES) {
            this.loadFileFromAssets(filename);
        }
    }

    public void load() {
        try {
            Logger2.log(TAG, "About to load and start kernel", Log.DEBUG);
            this.loadPreListedFiles();
            this.loadFromLoadFileList();
        } catch (IOException e) {
            Logger2.log(TAG, "Exception while loading js files: " + e, Log.DEBUG);
        }
    }

    protected void loadFileFromAssets(String filepath) throws IOException {
        // The reader is handed to the executor, whose load task closes it after evaluation.
        this.jsExecutor.loadFile(this.assetRepository.assetReader(filepath), filepath);
    }
}
