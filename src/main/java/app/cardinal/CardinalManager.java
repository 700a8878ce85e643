/*
 * Keeps one shared instance and one shared processor object and forwards each call to that
 * processor. getInstance creates both on first use. The instance methods therefore rely on
 * getInstance having run, since nothing else sets the processor.
 */
package app.cardinal;

import android.app.Activity;
import android.content.Context;

import com.cardinalcommerce.a.ga_2;
import com.cardinalcommerce.shared.models.exceptions.InvalidInputException;

import app.cardinalinit.InitListener;
import app.validation.ValidateResultDispatcher;
import app.validation.ValidateResultListener;

public class CardinalManager {

    private static CardinalManager instance;

    private static final Object instanceLock = new Object();

    private static ga_2 processor;

    /**
     * Set by initialize and passed along to the processor.
     */
    private static boolean usingSubclass;

    /**
     * @return The singleton instance of the Cardinal Mobile SDK.
     */
    public synchronized static CardinalManager getInstance() {
        // The method is synchronized and also locks instanceLock with a second null check. The
        // processor is created together with the instance, once.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new CardinalManager();
                    processor = ga_2.h();
                }
            }
        }
        return instance;
    }

    public void startProcess(String jwt, String xid, Activity activity, ValidateResultDispatcher validateResultDispatcher) throws InvalidInputException {

        processor.p(jwt, xid, activity, validateResultDispatcher);
    }

    public void initialize(Context context, InitListener listener) throws InvalidInputException {

        // Compared by class name: a plain CardinalManager gives false, and any subclass, anonymous
        // ones included, gives true. It must be set before the processor call that receives it.
        usingSubclass =
                !this.getClass().getName().equals(CardinalManager.class.getName());

        processor.i(context,listener,usingSubclass);

    }

    /**
     * Marked deprecated; unlike validate, it passes xid along with the token.
     */
    @Deprecated
    public void validateLegacy(String jwt, String xid, ValidateResultListener validateResultListener) throws InvalidInputException {

        processor.e(jwt, xid, validateResultListener);

    }

    public void validate(String jwt, ValidateResultListener validateResultListener) throws InvalidInputException {

        processor.f(jwt,validateResultListener);
    }
}
