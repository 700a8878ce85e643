package com.cynorix.bridge;

import android.content.Context;

import com.cynorix.bridge.nativeflow.NativeFlowCallBack;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

import org.mozilla.javascript.NativeFunction;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * The "commandExecutor" object of the scripts. A script runs a command by its class name in
 * com.cynorix.bridge.command (for example "CopyToggleValueCommand"), or by the id under which
 * native code handed it one (addExecution, see RhinoService.callJsFunction).
 */
public class NativeCommandExecutor {

    /** Where ProfileRefreshCommand gets its preferences. */
    public interface ProfileRefreshUtility {
        SharedPreferenceManager getSharedPreferenceManager(Context context);
    }

    private static final String TAG = "NativeCommandExecutor";
    private static final String COMMAND_PACKAGE = "com.cynorix.bridge.command.";

    private final JsExecutor jsExecutor;
    private final Map<String, NativeCommand> executions = new HashMap<>();
    private final ProfileRefreshUtility profileRefreshUtility = SharedPreferenceManager::new;
    private int nextExecutionId;
    private Context context;

    public NativeCommandExecutor(JsExecutor jsExecutor, Context context) {
        this.jsExecutor = jsExecutor;
        this.context = context;
    }

    public void updateContext(Context context) {
        this.context = context;
    }

    /** Keeps the command until a script runs it, and returns the id to run it by. */
    public synchronized String addExecution(NativeCommand command) {
        String id = "nativeCommand" + (++nextExecutionId);
        executions.put(id, command);
        return id;
    }

    public void execute(String command, String jsonParams, final NativeFunction onComplete) {
        NativeCommand nativeCommand;
        synchronized (this) {
            nativeCommand = executions.remove(command);
        }
        if (nativeCommand == null) {
            nativeCommand = findCommand(command);
        }
        if (nativeCommand == null) {
            return;
        }
        nativeCommand.execute(context, jsonParams, new NativeFlowCallBack() {
            @Override
            public void invoke(String cleanupContext) {
                if (onComplete != null) {
                    jsExecutor.execute(onComplete, cleanupContext);
                }
            }

            @Override
            public void invoke() {
                if (onComplete != null) {
                    jsExecutor.execute(onComplete);
                }
            }
        });
    }

    private NativeCommand findCommand(String commandName) {
        try {
            Class<? extends NativeCommand> type = Class.forName(COMMAND_PACKAGE + commandName).asSubclass(NativeCommand.class);
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0] == ProfileRefreshUtility.class) {
                    return (NativeCommand) constructor.newInstance(profileRefreshUtility);
                }
            }
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Logger2.log(TAG, "No native command " + commandName, android.util.Log.ERROR);
            return null;
        }
    }
}
