/*
 * Builds the Gson used for these models: only @Expose fields are read or written, and LinkList
 * goes through LinkListDeserializer.
 */
package com.cynorix.mobile.dorlefen.gson;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {

	public static Gson createGson() {
		return createBuilder().create();
	}

	@NonNull
	private static GsonBuilder createBuilder() {
		return new GsonBuilder().registerTypeAdapter(LinkList.class, new LinkListDeserializer()).excludeFieldsWithoutExposeAnnotation();
	}
}
