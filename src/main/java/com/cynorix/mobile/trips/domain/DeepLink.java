/*
 * Holds a deep link URL and its post data as an ordered string map. The constructor turns the
 * Jackson JsonNode into text and parses it with the shared Gson into a LinkedHashMap, keeping
 * field order. getPostDataJson serialises the map back, and key is left null by the constructor.
 */
package com.cynorix.mobile.trips.domain;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import org.codehaus.jackson.JsonNode;

import json.GsonProvider;

public class DeepLink {
	
	@Expose private String key;
	@Expose private String url;
	@Expose private LinkedHashMap<String, String> postData;
	
	public DeepLink(String url, JsonNode postData) {
		this.url = url;

		final Gson gson = GsonProvider.getGson();
        final TypeToken<LinkedHashMap<String, String>> typeToken = new TypeToken<LinkedHashMap<String, String>>(){};
        this.postData = gson.fromJson(postData.toString(), typeToken.getType());
	}
	
	public String getPostDataJson() {
		return GsonProvider.getGson().toJson(postData);
	}

	public String getKey() {
		return key;
	}

	public LinkedHashMap<String, String> getPostData() {
		return postData;
	}

	public String getUrl() {
		return url;
	}
		
}
