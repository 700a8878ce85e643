/*
 * Jackson deserializer that builds a list of QueryParam objects from the current JSON node. In one
 * branch the whole node is converted to a List of QueryParam; in the other it is mapped to a
 * single QueryParam wrapped in a one-element list. Any exception is logged and turned into a null
 * result.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.deeplink.QueryParam;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.ObjectMapper;

public class QueryParamDeserializer extends JsonDeserializer<List<QueryParam>> implements ProguardJsonMappable {
	private String TAG = QueryParamDeserializer.class.getSimpleName();

	@Override
	public List<QueryParam> deserialize(JsonParser jp, DeserializationContext context) {
		try
		{
		    ObjectMapper mapper = new ObjectMapper();
		    // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets JSON fields with no matching QueryParam
		    // property pass silently instead of failing the read.
		    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			JsonNode node = jp.K0();
			// The value may be a single object or an array of objects
			if (node.H())
            {
                return mapper.B(node,
                        mapper.x().q(List.class, QueryParam.class));
            } else
            {
                // The single mapped value is wrapped so that a successful read always yields a
                // list.
                List<QueryParam> innerQueryParamList = new ArrayList<>();
                innerQueryParamList.add(mapper.q(node, QueryParam.class));
                return innerQueryParamList;
            }
		}
		catch(Exception e)
		{
			ErrorLogger.logException(TAG, e);
			Logger2.log(TAG, e.getMessage());
		}
		// Reached only after an exception, so callers must cope with a null list.
		return null;
	}
}
