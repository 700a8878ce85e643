package streams;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Reducer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A stream over the entries of a copy of a map. */
@SuppressWarnings("rawtypes")
public class MapStream<K, V> implements CollectionStream<Map, Map.Entry<K, V>> {

    private final Map<K, V> entries;

    public MapStream(Map<K, V> map) {
        entries = map == null ? new LinkedHashMap<K, V>() : new LinkedHashMap<K, V>(map);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R, TR> TR map(Mapper<Map.Entry<K, V>, R> f) {
        List<R> result = new ArrayList<>(entries.size());
        for (Map.Entry<K, V> entry : entries.entrySet()) {
            result.add(f.transform(entry));
        }
        return (TR) result;
    }

    @Override
    public <R> R reduce(R initialValue, Reducer<R, Map.Entry<K, V>> f) {
        R result = initialValue;
        for (Map.Entry<K, V> entry : entries.entrySet()) {
            result = f.apply(entry, result);
        }
        return result;
    }

    @Override
    public CollectionStream<Map, Map.Entry<K, V>> add(Map.Entry<K, V> element) {
        entries.put(element.getKey(), element.getValue());
        return this;
    }

    @Override
    public Map unwrap() {
        return entries;
    }

    @Override
    public void each(Action2<Map.Entry<K, V>> action) {
        for (Map.Entry<K, V> entry : entries.entrySet()) {
            action.apply(entry);
        }
    }

    @Override
    public CollectionStream<Map, Map.Entry<K, V>> empty() {
        return new EmptyMapStream<K, V>();
    }
}
