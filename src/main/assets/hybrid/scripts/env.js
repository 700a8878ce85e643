/*
 * The environment that the app runs in, as its own settings give it (assets/hybrid/scripts/environments.json, in the
 * environment that the environments manager picked): the scripts' requests go where the app's own requests go.
 * Values are read when asked, so a switch of environment in the developer settings holds for the scripts too.
 */
var env = (function () {
    function manager() {
        return Packages.com.cynorix.mobile.android.DeltaApplication.getEnvironmentsManager();
    }

    function text(value) {
        return value === null || value === undefined ? null : String(value);
    }

    return {
        // The environment's name ("production", "device_local").
        name: function () {
            return text(manager().getEnvironment());
        },
        // A domain's address, read as the app's domain requests read it (the environment's own "aws_mobile", "v3", ...).
        domainUrl: function (key) {
            return text(manager().getConfigValue(key));
        },
        // A service's address, read as the app's Retrofit clients read it (the environment's "services", else its host).
        serviceUrl: function (key) {
            return text(manager().getServiceUrl(key));
        }
    };
}());
