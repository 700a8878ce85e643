/*
 * Parses raw response strings into T with Gson, using either a Class or a TypeToken for generic
 * types. When a token is set it takes priority. A non-null adapter map selects an adapter-aware
 * Gson from GsonProvider instead of the plain one. Any parsing failure surfaces as
 * ModelParsingException.
 */
package com.cynorix.apiclient;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import json.GsonProvider;

/**
 * A callback that marshals the response string into a model using Gson
 *
 * @param <T> Model response type
 */
public abstract class GsonModelCallback<T> extends ApiCallback<T> {

    private final Class<T> modelType;
    private Map<Type, Object> gsonTypeAdapters;
    private TypeToken<T> typeToken;

    public GsonModelCallback(Class<T> modelType) {
        this.modelType = modelType;
        this.typeToken = null;
    }

    @NonNull
    private Gson getGson() {
        // A new Gson is requested from GsonProvider on every parse. Whether it is shared depends
        // on the provider.
        return gsonTypeAdapters != null ? GsonProvider.getGsonWithAdapters(gsonTypeAdapters) : GsonProvider.getGson();
    }

    private boolean hasTypeToken() {
        return this.typeToken != null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T responseToModel(String rawResponse) throws ModelParsingException {
        try {
            if (hasTypeToken()) {
                return getGson().fromJson(rawResponse, typeToken.getType());
            } else {
                return getGson().fromJson(rawResponse, modelType);
            }
        } catch (Exception e) {
            // Wrapping every exception lets callers handle one checked type for malformed or
            // mismatched JSON.
            throw new ModelParsingException(e);
        }
    }

    /**
     * modelType is null here, so parsing depends entirely on the token path chosen by
     * hasTypeToken.
     */
    public GsonModelCallback(TypeToken<T> typeToken) {
        this.modelType = null;
        this.typeToken = typeToken;

    }

    /**
     * typeToken stays null, so responseToModel always uses the Class path for instances built this
     * way.
     */
    public GsonModelCallback(Class<T> modelType, ErrorResponseResolver errorResponseResolver) {
        super(errorResponseResolver);
        this.modelType = modelType;
    }

}
