package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import util.Checks;

/**
 * A resource {@link Resource} implementation that wraps a particular object.
 *
 * @param <T> The type of object wrapped by this resource.
 */
public class ObjectResource<T> implements Resource<T> {

    /**
     * Never null, because the constructor passes it through Checks.checkNotNull.
     */
    protected final T value;

    public ObjectResource(@NonNull T value) {
        this.value = Checks.checkNotNull(value);
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        // Reports the runtime class of the wrapped value, which may be a subclass of T; the cast
        // is unchecked.
        return (Class<T>) value.getClass();
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        // Counts as one unit whatever the object's actual memory footprint.
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

}
