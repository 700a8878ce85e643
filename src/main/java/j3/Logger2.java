package j3;

/** The app's log under another package; see {@link logging.Logger2}. */
public class Logger2 extends logging.Logger2 {

    protected Logger2() {
    }
}
