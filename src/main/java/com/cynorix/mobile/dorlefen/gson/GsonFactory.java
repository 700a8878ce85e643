package com.cynorix.mobile.dorlefen.gson;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {

	public static final Gson gson = createGson();

	public static Gson createGson() {
		return createBuilder().create();
	}

	public static Gson create() {
		return createGson();
	}

	public static Gson getGson() {
		return createGson();
	}

	public static Gson gson() {
		return createGson();
	}

	@NonNull
	public static GsonBuilder createBuilder() {
		// Only Expose-annotated fields are read or written; LinkList is always parsed through
		// LinkListDeserializer rather than reflection.
		return new GsonBuilder().registerTypeAdapter(LinkList.class, new LinkListDeserializer()).excludeFieldsWithoutExposeAnnotation();
	}
}
