package com.cynorix.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.google.gson.Gson;

import logging.Logger2;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * An {@link JsExecutor} emulates UI thread for Javascript code execution, meaning that every call is
 * posted to the executor thread that runs Javascript code. Event sources can assume that calls
 * running on a single event source will be strictly ordered/synchronous in the order they are made.
 * Calls from different sources can be interleaved
 */
public class JsExecutor {

    /**
     * Message codes sent to mainThreadHandler as empty messages. 1001 means a script or file
     * evaluation failed, and 1002 means a NativeFunction call failed.
     */
    public static final int MSG_JS_EXECUTION_FAILED = 1001;
    public static final int MSG_NATIVE_EXECUTION_FAILED = 1002;
    private static final String TAG = "JsExecutor";
    /**
     * handler, jsContext and scope are assigned on the executor thread in JsThread.run. The
     * constructor waits on countDownLatch, so they are set before any public method uses them.
     */
    private Handler handler;
    private Context jsContext;
    private Scriptable scope;
    /**
     * Counted down once, right after handler is created. A latch cannot be reset, so it serves
     * only this one thread start.
     */
    private CountDownLatch countDownLatch = new CountDownLatch(1);
    private JsErrorReporter jsErrorReporter;
    private Handler mainThreadHandler;

    public JsExecutor(Handler mainThreadHandler, JsErrorReporter jsErrorReporter) {
        this.mainThreadHandler = mainThreadHandler;
        this.jsErrorReporter = jsErrorReporter;

        // The constructor blocks until the thread has prepared its looper and scope. An
        // interrupted wait is only logged, and handler may then still be null.
        JsThread jsThread = new JsThread();
        jsThread.start();
        this.waitForThreadStart();
    }

    public void addJavaObjectToJsScope(String jsGlobalVar, Object javaObject) {
        JavaObjectToJsTask javaObjectToJsTask = new JavaObjectToJsTask(jsGlobalVar, javaObject);
        this.handler.post(javaObjectToJsTask);
    }

    /**
     * Call a javascript function with specified args
     */
    public void callJsFunction(String functionName, String[] args) {
        // Each arg is wrapped in single quotes and joined with commas. With functionName "f" and
        // args {"a","b"} this builds "f('a','b');", and with no args "f();". Args are inserted as
        // given, so callers must escape them for a single-quoted JS string, as Launcher does.
        StringBuilder quotedArgs = new StringBuilder("");
        boolean firstAdded = true;
        for (String arg : args) {
            if(!firstAdded) {
                quotedArgs.append(",");
            }
            quotedArgs.append("\'").append(arg).append("\'");
            firstAdded = false;
        }
        String jsCode = "{0}({1});".replace("{0}", functionName)
                .replace("{1}", quotedArgs.toString());
        this.execute(jsCode);
    }

    /**
     * Execute a piece of JS code on the executor thread
     */
    public void execute(String jsCode) {
        JsCodeRunnerTask jsCodeRunnerTask = new JsCodeRunnerTask(jsCode);
        this.handler.post(jsCodeRunnerTask);
    }

    /**
     * Overloaded execute version which accepts a file name parameter
     */
    public void execute(String jsCode, String filemame) {
        JsCodeRunnerTask jsCodeRunnerTask = new JsCodeRunnerTask(jsCode, filemame);
        this.handler.post(jsCodeRunnerTask);
    }
    
    /**
     * Calls the function with an empty argument array.
     */
    public void execute(NativeFunction nativeFunction) {
        this.execute(nativeFunction, new String[0]);
    }

    public void execute(NativeFunction nativeFunction, String[] args) {
        InvokeNativeFunctionTask invokeNativeFunctionTask =
                new InvokeNativeFunctionTask(nativeFunction, args);
        this.handler.post(invokeNativeFunctionTask);
    }

    /**
     * Execute NativeFunction passing args as JSON
     * @param nativeFunction NativeFunction
     */
    public void execute(NativeFunction nativeFunction, Map<String, Object> args) {
        // The whole map becomes one JSON string passed as the single argument. The JS function
        // receives a string, not an object.
        String argAsJSON = new Gson().toJson(args);
        this.execute(nativeFunction, argAsJSON);
    }

    /**
     * Execute NativeFunction passing a single String argument
     *
     * @param nativeFunction NativeFunction
     * @param singleArg      single string arg
     */
    public void execute(NativeFunction nativeFunction, String singleArg) {
        this.execute(nativeFunction, new String[]{singleArg});
    }

    /**
     * Convert a java object to JS object
     */
    public Object javaToJs(Object javaObject) {
        // Runs on the calling thread, unlike the posted methods. It relies on scope having been
        // set before the constructor returned, and enters a Context on the calling thread.
        enterContext();
        try {
            return Context.javaToJS(javaObject, this.scope);
        } finally {
            Context.exit();
        }
    }

    /**
     * Loads and executes a file on the executor thread
     */
    public void loadFile(Reader reader, String filepath) {
        JsFileLoaderTask jsFileLoader = new JsFileLoaderTask(reader, filepath);
        this.handler.post(jsFileLoader);
    }

    /**
     * Posted like any other task, so tasks queued earlier still run first. Tasks posted after the
     * looper quits are not run.
     */
    public void stop() {
        StopThreadTask stopTask = new StopThreadTask();
        this.handler.post(stopTask);
    }

    /**
     * Thread that provides prepared environment for javascript execution
     */
    private class JsThread extends Thread {
        public JsThread() {
            // Passes no thread group and no target, since run is overridden. The last argument is
            // the requested stack size, 0x100000 bytes (1 MiB): Rhino's parser recurses once per
            // nesting level, and the stock libraries loaded here do not parse in 32 KiB.
            super(null, null, "JsExecutorThread", 0x100000);
        }

        @Override
        public void run() {
            try {
                // The looper must be prepared before new Handler() so the handler binds to this
                // thread. The Rhino Context is entered on this thread, so every evaluation must be
                // posted here.
                Looper.prepare();
                jsContext = enterContext();
                scope = jsContext.initStandardObjects();
                handler = new Handler();
                // Released only after handler is assigned, which unblocks the constructor.
                countDownLatch.countDown();
                // Runs posted tasks one at a time until StopThreadTask quits the looper.
                Looper.loop();
            } finally {
                // Exits the Context on the same thread that entered it, as Rhino requires.
                Context.exit();
            }
        }
    }

    private Context enterContext() {
        Context context = Context.enter();
        // Level -1 selects interpreted mode. Android cannot load the JVM bytecode Rhino's compiler
        // would generate.
        context.setOptimizationLevel(-1);
        context.setErrorReporter(this.jsErrorReporter);
        // Java strings, numbers and booleans reach scripts as JS primitives rather than wrapped
        // Java objects.
        context.getWrapFactory().setJavaPrimitiveWrap(false);
        return context;
    }

    private class JsCodeRunnerTask implements Runnable {

        private String code;
        private String fileName;

        public JsCodeRunnerTask(String code) {
            // Default source name used in script error messages.
            this(code, "<Bridge>");
        }

        public JsCodeRunnerTask(String code, String filename) {
            this.code = code;
            this.fileName = filename;
        }

        @Override
        public void run() {
            try {
                Logger2.debug(TAG, "javascript: " + this.code);
                // Line numbers start at 1. Failures are logged and reported to the main thread but
                // not rethrown, so the looper keeps running later tasks.
                jsContext.evaluateString(scope, this.code, this.fileName, 1, null);
            } catch (Exception e) {
                String errorType = String.format(Locale.US, "%s.%s", TAG, "jsExecution");
                ErrorLogger.logError(errorType, e);
                mainThreadHandler.sendEmptyMessage(MSG_JS_EXECUTION_FAILED);
            }
        }
    }

    private class InvokeNativeFunctionTask implements Runnable {
        private NativeFunction function;
        private String[] args;

        public InvokeNativeFunctionTask(NativeFunction function, String[] args) {
            this.function = function;
            this.args = args;
        }

        @Override
        public void run() {
            try {
                // Called with a null this object.
                function.call(jsContext, scope, null, args);

            } catch (Exception e) {
                String errorType = String.format(Locale.US, "%s.%s", TAG, "NativeFunction");
                ErrorLogger.logError(errorType, e);
                mainThreadHandler.sendEmptyMessage(MSG_NATIVE_EXECUTION_FAILED);
            }
        }
    }

    private class JsFileLoaderTask implements Runnable {
        private final Reader reader;
        private final String filename;

        public JsFileLoaderTask(Reader reader, String filename) {
            this.reader = reader;
            this.filename = filename;
        }

        @Override
        public void run() {
            try {
                Logger2.log(TAG, "Loading file: \'" + this.filename + "\'", Log.DEBUG);
                // Line numbering starts at 0 here, unlike JsCodeRunnerTask.
                jsContext.evaluateReader(scope, this.reader, this.filename, 0, null);
            } catch (Exception e) {
                Logger2.logException(TAG, e, Log.ERROR);
                mainThreadHandler.sendEmptyMessage(MSG_JS_EXECUTION_FAILED);
            } finally {
                try {
                    this.reader.close();
                } catch (IOException e) {
                    Logger2.logException(TAG, e, Log.ERROR);
                }
            }
        }
    }

    private class JavaObjectToJsTask implements Runnable {
        private final String jsGlobalName;
        private final Object javaObject;

        public JavaObjectToJsTask(String jsGlobalName, Object javaObject) {
            this.jsGlobalName = jsGlobalName;
            this.javaObject = javaObject;
        }

        @Override
        public void run() {
            // Defines or overwrites a global on the shared scope. It is visible to every script
            // evaluated after this task.
            ScriptableObject.putProperty(scope, this.jsGlobalName,
                    Context.javaToJS(this.javaObject, scope));
        }
    }

    private class StopThreadTask implements Runnable {
        @Override
        public void run() {
            // Runs on the executor thread, so myLooper is that thread's looper.
            Looper.myLooper().quit();
        }
    }

    private void waitForThreadStart() {
        try {
            this.countDownLatch.await();
        } catch (InterruptedException e) {
            ErrorLogger.logError(TAG, e);
        }
    }
}
