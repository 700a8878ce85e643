package streams;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Reducer;

import java.util.ArrayList;
import java.util.List;

/** A stream over a copy of a list. */
@SuppressWarnings("rawtypes")
public class ListStream<E> implements CollectionStream<List, E> {

    private final List<E> elements;

    public ListStream(List<E> list) {
        elements = list == null ? new ArrayList<E>() : new ArrayList<E>(list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R, TR> TR map(Mapper<E, R> f) {
        List<R> result = new ArrayList<>(elements.size());
        for (E element : elements) {
            result.add(f.transform(element));
        }
        return (TR) result;
    }

    @Override
    public <R> R reduce(R initialValue, Reducer<R, E> f) {
        R result = initialValue;
        for (E element : elements) {
            result = f.apply(element, result);
        }
        return result;
    }

    @Override
    public CollectionStream<List, E> add(E element) {
        elements.add(element);
        return this;
    }

    @Override
    public List unwrap() {
        return elements;
    }

    @Override
    public void each(Action2<E> action) {
        for (E element : elements) {
            action.apply(element);
        }
    }

    @Override
    public CollectionStream<List, E> empty() {
        return new EmptyListStream<E>();
    }
}
