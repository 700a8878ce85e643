package app.startup;

/**
 * Something that is started on demand, such as ServiceStarter's analytics set-up.
 */
public interface AppStartable {
    void start();
}
