package streams;

/** A list stream that starts with no elements. */
public class EmptyListStream<E> extends ListStream<E> {

    public EmptyListStream() {
        super(null);
    }
}
