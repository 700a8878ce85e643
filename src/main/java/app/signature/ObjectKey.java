package app.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import s0.k_2;

public final class ObjectKey implements c0.b_2 {
    private final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = k_2.d(object);
    }

    @Override
    public void b(@NonNull MessageDigest messageDigest) {
        // Digests the toString bytes, so two objects with equal strings give the same digest even
        // when equals differs.
        messageDigest.update(object.toString().getBytes(c0.b_2.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
