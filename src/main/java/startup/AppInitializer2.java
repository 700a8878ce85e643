package startup;

/**
 * A module's start-up work, run once by DeltaApplication.onCreate over the set that AppModule
 * provides.
 */
public interface AppInitializer2 {
    void initialize();
}
