/*
 * Start-up of the stand-in of the airline's services (see StandInServer; not the real systems): what the app reads
 * from the services when it starts.
 */
package server;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Properties;

import server.StandInServer.Answer;

final class Startup {

    private Startup() {
    }

    static void register(StandInServer server) {
        // ToggleManager reads it at construction: which path on the services' host serves each endpoint.
        server.route("GET", "droid_api_preferences.properties", request -> preferences(server));
    }

    /** Each endpoint that the stand-in serves, at its own path: the stand-in is one host with no instances. */
    private static Answer preferences(StandInServer server) throws IOException {
        Properties paths = new Properties();
        for (String path : server.plainPaths()) {
            paths.setProperty(path, "/" + path);
        }
        StringWriter text = new StringWriter();
        paths.store(text, "The stand-in's endpoints and the paths that serve them");
        return Answer.text(200, "text/plain; charset=utf-8", text.toString());
    }
}
