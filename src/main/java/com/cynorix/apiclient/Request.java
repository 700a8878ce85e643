package com.cynorix.apiclient;

import com.x5.template.Chunk;
import com.x5.template.Theme;

import java.util.Map;

import org.springframework.http.MediaType;

/**
 * A request of the XML API: its body is the template {@link #templateName()} filled with
 * {@link #requestMappings()} and the request's nonce.
 */
public abstract class Request extends ApiRequest {

    public abstract String templateName();

    public abstract Map requestMappings();

    @Override
    public MediaType getMediaType() {
        return MediaType.APPLICATION_XML;
    }

    /** The request body: the template filled with the mappings; the nonce goes under "nonce". */
    public String toRequestXml(Theme templateEngine, String nonce) {
        Chunk chunk = templateEngine.makeChunk(templateName());
        Map<?, ?> mappings = requestMappings();
        if (mappings != null) {
            for (Map.Entry<?, ?> entry : mappings.entrySet()) {
                chunk.set(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        chunk.set("nonce", nonce);
        return chunk.toString();
    }
}
