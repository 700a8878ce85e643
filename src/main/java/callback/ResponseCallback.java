package callback;

/** Receives the result of a request: its data, or its error. */
public interface ResponseCallback<T, E> {

    void onSuccess(T data);

    void onFailure(E error);
}
