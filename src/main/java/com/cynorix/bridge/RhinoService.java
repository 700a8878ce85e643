/*
 * Owns the app's single Rhino JavaScript runtime. getInstance builds it once: it creates every
 * native bridge, registers each under a fixed name in the JS scope, and then loads the script
 * modules. Callers drive the runtime by executing raw script, calling named functions with quoted
 * string arguments, or dispatching bridge events. They must call updateContext when the foreground
 * activity changes so the context-bound bridges follow it. Script and native errors arrive as
 * messages on a main-thread handler, which passes them with the current activity context to the
 * chosen development or production strategy.
 */
package com.cynorix.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.VisibleForTesting;

import app.banners.ConnectivityState;

import com.cynorix.bridge.framework.HttpDispatcher;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.settings.TogglesSettingActivity;
import com.cynorix.mobile.android.util.CustomProgressActions;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import entrypoint.EntryPointAccessor;

/**
 * Upon initialization, the PageRegistry and PlatformBridge interfaces are expected to be injected
 * into the JS scope.
 *
 */
public class RhinoService {

    public static class RhinoException extends RuntimeException {

        public RhinoException(String msg) {
            super(msg);
        }
    }

    /**
     * The single instance. Later getInstance calls return it whatever arguments they pass, so the
     * first call fixes the strategy and the debug choice.
     */
    public static RhinoService rhinoService;
    private DeltaApplication application;
    private final RhinoStrategy runStrategy;

    private LocaleProvider localeProvider;
    private PageRegistry sharedRegistry;
    private JsExecutor jsExecutor;
    /**
     * Context of the activity currently in front. It is used by the error strategies,
     * finishCurrentActivity and several bridges, and updateContext replaces it.
     */
    private Context activeActivityContext;
    private JsConsole jsConsole;
    private JsTimer jsTimer;
    private AjaxRequestManager ajaxRequestManager;
    private DeltaHttpClient httpClient;
    private PlatformBridge platformBridge;
    private Platform platform;
    private Storage storage;
    private NativeCommandExecutor nativeCommandExecutor;
    private NativePageRouter nativePageRouter;
    private NativeOmniture nativeTracker;
    private MiscBridge miscBridge;

    /**
     * Built on the main looper so strategy dialogs run on the UI thread. JsExecutor receives this
     * handler in load and posts the codes listed below; any other code is ignored.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 1001: JS exception, 1002: native exception
            if (msg.what == 1001) {
                runStrategy.handleJsException(activeActivityContext);
            } else if (msg.what == 1002) {
                runStrategy.handleNativeException(activeActivityContext);
            }
        }
    };

    /**
     * Private so that instances come only from getInstance. runStrategy is set before load because
     * load asks the strategy for the executor's error reporter.
     */
    private RhinoService(Context context, DeltaApplication application, RhinoStrategy runStrategy) {
        this.application = application;
        this.runStrategy = runStrategy;
        load(context);
    }

    /**
     * Allows creation of a RhinoService instance. There are two operation modes: Development
     * and Production.
     *
     * Development mode is used when isDebug is set or hot reload is enabled in the toggle
     * settings; otherwise Production mode is used.
     *
     * @param context The active activity context.
     * @param application The application in order to load the bundle.
     * @param isDebug Switch to indicate whether to run in debug mode or not.
     * @return RhinoService The RhinoService singleton.
     */
    public static RhinoService getInstance(Context context, DeltaApplication application, boolean isDebug) {
        if (rhinoService == null) {
            RhinoStrategy strategy;
            // The hot reload toggle is read only when the singleton is first created.
            if (isDebug || TogglesSettingActivity.isHotReloadEnabled(context)) {
                strategy = new DevelopmentRhinoStrategy(context);
            } else {
                strategy = new ProductionRhinoStrategy();
            }
            rhinoService = new RhinoService(context, application, strategy);
        }
        return rhinoService;
    }

    /**
     * Order matters. The executor must exist before the bridges that take it are built and
     * registered, and the modules load last so script finds every injected object when it first
     * runs.
     */
    private void load(Context context) {
        this.activeActivityContext = context;
        this.jsExecutor = new JsExecutor(mainHandler, runStrategy.getJsErrorReporter());
        substituteJavaObjects(context);

        JsModulesLoader loader = new JsModulesLoader(application, jsExecutor);
        loader.load();
    }

    /**
     * The cast needs activeActivityContext to be an Activity.
     */
    @VisibleForTesting
    public void finishCurrentActivity() {
        ((Activity) activeActivityContext).finish();
    }

    /**
     * Builds every bridge and keeps each in a field. The HTTP client and the device type use
     * activeActivityContext, which load has already set to the same context passed here.
     */
    private void keepObjectReferencesToAvoidGC(Context context, DeltaApplication application) {
        CustomProgressActions contextHolder = new CustomProgressActions(context);
        httpClient = new DeltaHttpClient(activeActivityContext, ConnectivityState.getInstance());
        HttpDispatcher dispatcher = new HttpDispatcher(httpClient, jsExecutor,
                contextHolder, application);

        jsConsole = new JsConsole();
        jsTimer = new JsTimer(jsExecutor);
        nativePageRouter = new NativePageRouter(context, com.cynorix.mobile.android.DeltaApplication.getEnvironmentsManager());
        // One registry object is both registered as pageRegistry and passed into PlatformBridge,
        // so script reaches the same instance through either name.
        sharedRegistry = new PageRegistry(jsExecutor, nativePageRouter);
        UserSessionManager sessionManager = EntryPointAccessor.get(context, DomainEntryPoints.class).userSessionManager();
        platform = new Platform(application, sessionManager);
        nativeTracker = new NativeOmniture(application);
        SystemInfoProvider systemInfoProvider = new SystemInfoProvider();
        localeProvider = new LocaleProvider();
        String deviceType = DeltaAndroidUIUtils.getDeviceType(activeActivityContext);
        platformBridge = new PlatformBridge(sharedRegistry, new NativeFlowHandler2(nativePageRouter), nativeTracker, dispatcher, systemInfoProvider, localeProvider, deviceType);
        ajaxRequestManager = new AjaxRequestManager(jsExecutor, context);
        storage = new Storage(application);
        nativeCommandExecutor = new NativeCommandExecutor(jsExecutor, context);
        miscBridge = new MiscBridge(context, jsExecutor);
    }

    /**
     * Allows injecting native interface implementations into the JS scope. Upon initialization,
     * classes that implement each of these interfaces are used to push javascript callback functions
     * to native land.
     */
    private void substituteJavaObjects(Context context) {
        // Must run first, because the registrations below read the fields it fills.
        keepObjectReferencesToAvoidGC(context, application);
        jsExecutor.addJavaObjectToJsScope("console", jsConsole);
        jsExecutor.addJavaObjectToJsScope("nativeTimer", jsTimer);
        jsExecutor.addJavaObjectToJsScope("pageRegistry", sharedRegistry);
        jsExecutor.addJavaObjectToJsScope("ajaxRequestManagerRegistry", ajaxRequestManager);
        jsExecutor.addJavaObjectToJsScope("nativePlatform", platform);
        jsExecutor.addJavaObjectToJsScope("platform", platformBridge);
        jsExecutor.addJavaObjectToJsScope("storage", storage);
        jsExecutor.addJavaObjectToJsScope("commandExecutor", nativeCommandExecutor);
        jsExecutor.addJavaObjectToJsScope("nativePageRouter", nativePageRouter);
        jsExecutor.addJavaObjectToJsScope("nativeTracker", nativeTracker);
        jsExecutor.addJavaObjectToJsScope("nativeMiscBridge", miscBridge);
    }

    public void stop() {
        jsExecutor.stop();
    }

    /**
     * Allows executing any javascript code.
     *
     * @param js The javascript code you want to execute.
     */
    public void executeJs(String js) {
        jsExecutor.execute(js);
    }

    /**
     * Builds "name();" by text substitution. functionName is inserted as written, so it must
     * already be a valid JS expression.
     */
    public void callJsFunction(String functionName) {
        final String eventTemplate = "{0}();";

        String eventJs = eventTemplate.replace("{0}", functionName);
        jsExecutor.execute(eventJs);
    }

    /**
     * Each string arg becomes an escaped single-quoted literal. Each command is then registered
     * with the command executor, and its returned id is passed as another quoted argument. For
     * example, "f" with args {"a'b"} and a command whose id is 7 gives f('a\'b','7');. A null arg
     * ends up as the text 'null', and with no args the isFirstArg flag still prevents a leading
     * comma before the first command.
     */
    public void callJsFunction(String functionName, String[] args, NativeCommand... commands) {
        final String eventTemplate = "{0}({1});";

        StringBuilder argsStr = new StringBuilder();

        boolean isFirstArg = true;

        for (String arg : args) {
            if (!isFirstArg) {
                argsStr.append(",");
            }

            argsStr.append("'").append(escapeJsString(arg)).append("'");
            isFirstArg = false;
        }

        for (NativeCommand command : commands) {
            if (!isFirstArg) {
                argsStr.append(",");
            }

            argsStr.append("'").append(nativeCommandExecutor.addExecution(command)).append("'");
            isFirstArg = false;
        }

        String eventJs = eventTemplate
                .replace("{0}", functionName)
                .replace("{1}", argsStr.toString());

        jsExecutor.execute(eventJs);
    }

    public void triggerEvent(String targetId, String eventType, String[] values) {
        // Each value adds its own leading ", ", so no values give tw.bridge.dispatchEvent('btn',
        // 'click'); and values {"x"} give tw.bridge.dispatchEvent('btn', 'click', 'x');.
        final String eventTemplate = "tw.bridge.dispatchEvent('{0}', '{1}'{2});";

        StringBuilder valueStr = new StringBuilder();

        for (String value : values) {
            valueStr.append(", '").append(escapeJsString(value)).append("'");
        }

        String eventJs = eventTemplate
                .replace("{0}", escapeJsString(targetId))
                .replace("{1}", escapeJsString(eventType))
                .replace("{2}", valueStr.toString());

        jsExecutor.execute(eventJs);
    }

    // Escapes a value for use inside a single-quoted JS string literal.
    private static String escapeJsString(String value) {
        // Null passes through unchanged. Backslashes are doubled first so the ones added for
        // quotes and newlines are not doubled again: a'b becomes a\'b, whereas the reverse order
        // would give a\\'b, which ends the literal early.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Updates the bridges that depend on the active activity context with the new context.
     */
    public void updateContext(Context context) {
        // Only the bridges listed here, plus a development strategy, are switched to the new
        // context. The rest keep what they received at construction.
        this.activeActivityContext = context;
        ajaxRequestManager.updateContext(context);
        httpClient.updateContext(context);
        nativeCommandExecutor.updateContext(context);
        nativePageRouter.updateContext(context);
        miscBridge.updateContext(context);

        if (runStrategy instanceof DevelopmentRhinoStrategy) {
            ((DevelopmentRhinoStrategy) runStrategy).updateContext(context);
        }
    }

    public void updateRoute(String name, Class<? extends Activity> activityClass, boolean isNewTask) {
        nativePageRouter.updateRoute(name, activityClass, isNewTask);
    }

    /**
     * The bundle runs in the existing scope, so the bridge objects registered at load stay
     * available to it.
     */
    public void hotReloadBundle(String bundle) {
        jsExecutor.execute(bundle);
    }

    public void setFallbackRouteActivity(Class<? extends Activity> activityClass, boolean isNewTask) {
        // Registers the activity in the router under the fixed route name "fallback_page".
        nativePageRouter.updateRoute("fallback_page", activityClass, isNewTask);
    }

    public PageRegistry getSharedRegistry() {
        return sharedRegistry;
    }

    /**
     * sharedRegistry is filled while the constructor runs, so any instance returned by getInstance
     * reports true.
     */
    public boolean isInitialized() {
        return sharedRegistry != null;
    }
}
