package com.cynorix.apiclient;

import java.io.IOException;

import logging.Logger2;
import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * A callback that marshals the response string into a model using Jackson
 *
 * @param <T> The response type
 */
@Deprecated
public abstract class JacksonModelCallback<T> extends ApiCallback<T> {

    /**
     * Get the class type of the model for this callback.
     *
     * @return Class of the model.
     */
    public abstract Class<T> getModelClass();

    /**
     * Unknown JSON properties are ignored, so extra fields in a response do not fail parsing.
     */
    @Override
    public T responseToModel(String rawResponse) {
        ObjectMapper objectMapper = new ObjectMapper();

        objectMapper.setVisibilityChecker(objectMapper.getSerializationConfig().getDefaultVisibilityChecker()
                .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                .withGetterVisibility(JsonAutoDetect.Visibility.NONE));

        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // A read failure is logged and returns null instead of throwing, so the model may be null.
        try {
            return objectMapper.readValue(rawResponse, getModelClass());
        } catch (IOException e) {
            Logger2.log(JacksonModelCallback.class.getSimpleName(), e, 6);
            return null;
        }
    }
}
