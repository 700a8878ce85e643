/*
 * The script side of the bridge (com.cynorix.bridge), over the objects that RhinoService puts into the scope: the
 * native pages' events (tw.bridge.dispatchEvent), the results of native flows (tw.bridge.nativeFlow.onCompletion),
 * and the calls that the feature scripts make: open a page, render its view model, send a request, start a native
 * flow, run a native command. Loaded after the libraries and data, before the feature scripts.
 */
var tw = tw || {};

tw.bridge = (function () {
    var pages = {};
    var flows = {};
    var lastId = 0;

    function noop() {
    }

    function nextId(prefix) {
        lastId += 1;
        return prefix + lastId;
    }

    return {
        /*
         * Opens the native page routed under pageName (NativePageRouter) for a new script page and returns its proxy
         * id. The page's events go to handlers[eventName](proxyId, values...): "pageViewCreated" once the page is up.
         */
        openPage: function (pageName, handlers) {
            var proxyId = nextId(pageName + '-');
            pages[proxyId] = handlers || {};
            nativePageRouter.navigate(pageName, proxyId);
            return proxyId;
        },

        // Shows the view model on the page; the page parses it into its own view-model class.
        render: function (proxyId, viewModel, onComplete, onFailure) {
            pageRegistry.getPage(proxyId).renderViewModel(JSON.stringify(viewModel),
                pageRegistry.renderCallback({onComplete: onComplete || noop, onFailure: onFailure || noop}));
        },

        /*
         * An event of a native page: its lifecycle (pageViewCreated, pageOnscreen, bindingRequested, pageOnFinish),
         * "back", "widgetCallback" and its own events, with their values. A page that no script opened (the legacy
         * checkout and its confirmation run natively) has no handlers, and its events end here.
         */
        dispatchEvent: function (proxyId, eventName) {
            var handlers = pages[proxyId];
            if (eventName === 'pageOnFinish') {
                delete pages[proxyId];
            }
            if (handlers && handlers[eventName]) {
                handlers[eventName].apply(null, [proxyId].concat(Array.prototype.slice.call(arguments, 2)));
            }
        },

        /*
         * An HTTP request through the app's dispatcher (HttpDispatcher): options are url, method, body (an object is
         * sent as JSON), headers and loader (a text shows the app's loader while it runs). onSuccess gets the parsed
         * answer; onFailure the status and the answer's text, or -1 when the device is offline.
         */
        request: function (options, onSuccess, onFailure) {
            var params = {
                url: options.url,
                method: options.method || 'GET',
                body: typeof options.body === 'string' || options.body === undefined ? options.body : JSON.stringify(options.body),
                headers: options.headers || {},
                requestId: options.url
            };
            if (options.loader) {
                params.loaderOptions = {title: options.loader};
            }
            platform.dispatcher().dispatch(JSON.stringify(params), function (answer) {
                (onSuccess || noop)(answer ? JSON.parse(answer) : null);
            }, function (status, answer) {
                (onFailure || noop)(status, answer);
            });
        },

        /*
         * An argument that the Java side escaped for a script literal (StringEscapeUtils.escapeEcmaScript) before
         * RhinoService quoted it, as it was before: Launcher's, the reshop offers' and the corporate agreements'.
         */
        unescape: function (value) {
            var escapes = {b: '\b', f: '\f', n: '\n', r: '\r', t: '\t'};
            return value === null || value === undefined ? value : String(value).replace(/\\(u[0-9a-fA-F]{4}|[\s\S])/g,
                function (match, escaped) {
                    return escaped.length > 1 ? String.fromCharCode(parseInt(escaped.substring(1), 16))
                        : escapes[escaped] || escaped;
                });
        },

        // Runs a native command of com.cynorix.bridge.command by name (NativeCommandExecutor).
        command: function (commandName, params, onComplete) {
            commandExecutor.execute(commandName, JSON.stringify(params || {}), onComplete || null);
        },

        nativeFlow: {
            /*
             * Starts a native flow of com.cynorix.bridge.nativeflow by name (NativeFlowHandler2) in the screen in front;
             * onCompletion gets what the flow hands back, if anything.
             */
            start: function (flowName, params, onCompletion) {
                var token = nextId('flow-');
                flows[token] = onCompletion || noop;
                platform.getNativeFlowHandler().start(flowName, token, JSON.stringify(params || {}));
                return token;
            },

            // A native flow's end (NativeFlowHandler and its subclasses): its token, and its result when it has one.
            onCompletion: function (token, result) {
                var onCompletion = flows[token];
                delete flows[token];
                if (onCompletion) {
                    onCompletion(result);
                }
            }
        }
    };
}());
