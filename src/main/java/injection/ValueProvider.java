package injection;

/** Marks a class that hands out a value through a static method. */
public interface ValueProvider {
}
