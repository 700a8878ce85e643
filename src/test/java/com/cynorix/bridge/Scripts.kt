package com.cynorix.bridge

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Reads a value from the bridge's scripts: the expression runs on the script thread after the work queued there
 * before it (the scripts' loading, the page events), and its value comes back as text ("error: ..." when it throws).
 */
object Scripts {
    private var value: String? = null
    private var done = CountDownLatch(1)

    @JvmStatic
    fun answer(text: String) {
        value = text
        done.countDown()
    }

    fun evaluate(expression: String): String? {
        done = CountDownLatch(1)
        RhinoService.rhinoService.executeJs(
            "var scriptsValue; try { scriptsValue = String($expression); } catch (e) { scriptsValue = 'error: ' + e; }" +
                " Packages.com.cynorix.bridge.Scripts.answer(scriptsValue);")
        check(done.await(20, TimeUnit.SECONDS)) { "the script thread did not answer" }
        return value
    }
}
