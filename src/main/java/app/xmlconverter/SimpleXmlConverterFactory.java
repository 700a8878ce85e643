/*
 * Retrofit converter factory that hands XML request and response conversion to Retrofit's Simple
 * XML converter, built around one shared Persister. The Persister uses an AnnotationStrategy, so
 * Simple XML's @Convert annotations take effect. String conversion is left to the base
 * Converter.Factory.
 */
package app.xmlconverter;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class SimpleXmlConverterFactory extends Converter.Factory {

    /**
     * Declared before serializer so that it is already set when the Persister initializer runs;
     * field initializers run in declaration order.
     */
    private Strategy strategy = new AnnotationStrategy();
    private final Serializer serializer = new Persister(strategy);

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Each lookup wraps the shared serializer in a new delegate factory, so request bodies use
        // the same strategy as responses.
        return retrofit2.converter.simplexml.SimpleXmlConverterFactory.create(serializer).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A fresh response converter factory is created on every lookup, and
        // it uses the shared serializer, like the request side.
        return retrofit2.converter.simplexml.SimpleXmlConverterFactory.create(serializer).responseBodyConverter(type, annotations, retrofit);
    }

    @Nullable
    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The base implementation is used unchanged, so this factory adds no string conversion of
        // its own.
        return super.stringConverter(type, annotations, retrofit);
    }
}
