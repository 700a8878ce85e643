/*
 * The browser's timer functions for the bridge's scripts, over the "nativeTimer" object that RhinoService puts into
 * the scope (com.cynorix.bridge.JsTimer): each callback runs later on the script thread. Loaded first
 * (JsModulesLoader), so every later script may use them.
 */
(function (scope) {
    function later(callback, args) {
        return function () {
            callback.apply(null, args);
        };
    }

    scope.setTimeout = function (callback, delay) {
        return nativeTimer.setTimeout(later(callback, Array.prototype.slice.call(arguments, 2)), delay || 0);
    };

    scope.setInterval = function (callback, interval) {
        return nativeTimer.setInterval(later(callback, Array.prototype.slice.call(arguments, 2)), interval || 0);
    };

    // JsTimer keeps every timer it started under its id, so a timer may be cleared after it ran.
    scope.clearTimeout = scope.clearInterval = function (id) {
        if (id !== undefined && id !== null) {
            nativeTimer.clearTimeout(id);
        }
    };
}(this));
