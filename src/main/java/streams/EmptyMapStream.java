package streams;

/** A map stream that starts with no entries. */
public class EmptyMapStream<K, V> extends MapStream<K, V> {

    public EmptyMapStream() {
        super(null);
    }
}
