package server

import org.junit.rules.ExternalResource

/**
 * Runs the stand-in services (stubs/server) around a test class, on the port of the app's settings: started before
 * the class's tests create the app, stopped after them. A test class holds it as
 * `companion object { @get:ClassRule @JvmStatic val standIn = StandIn() }`; `standIn.server.data` is what it knows.
 */
class StandIn : ExternalResource() {

    lateinit var server: StandInServer

    override fun before() {
        // Signed-in screens start the JS bridge (the profile's refresh, home's Book tab), whose thread has a 32 KiB
        // stack: too small to load Rhino's Context through Robolectric's class loader, so it is loaded here first.
        Class.forName("org.mozilla.javascript.Context")
        server = StandInServer.start()
    }

    override fun after() = server.stop()
}
