/*
 * Turns a JSON array into a LinkList.
 */
package com.cynorix.mobile.dorlefen.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LinkListDeserializer implements JsonDeserializer<LinkList> {

	@Override
	public LinkList deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
		// The anonymous TypeToken subclass keeps the generic element type, so each element is
		// parsed as a Link under the same @Expose rules.
		List<Link> list = context.deserialize(json, new TypeToken<List<Link>>() {}.getType());
		return new LinkList(list);
	}
}
