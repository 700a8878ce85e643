package inject;

/** Marks a factory that hands out its instances through static methods. */
public interface InstanceProvider {
}
