package provision;

/** Marks a factory that provides its instance through a static method. */
public interface ProvisionFactory {
}
