package streams;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Reducer;

/**
 * A collection of type T (a List or a Map) seen as a sequence of elements E, for the helpers of
 * CollectionUtils2. {@link #add} adds to this stream's own copy of the elements.
 */
public interface CollectionStream<T, E> {

    /** The transformed elements, as a List. */
    <R, TR> TR map(Mapper<E, R> f);

    /** Folds the elements from first to last into initialValue. */
    <R> R reduce(R initialValue, Reducer<R, E> f);

    CollectionStream<T, E> add(E element);

    /** The collection this stream holds. */
    T unwrap();

    void each(Action2<E> action);

    /** A new, empty stream of the same kind. */
    CollectionStream<T, E> empty();
}
