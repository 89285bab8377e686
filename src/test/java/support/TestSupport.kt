/*
 * Shared helpers for the Robolectric tests. withStoreServer serves files from stubs/server over
 * HTTP for the duration of a block. waitUntil pumps the main looper so that results from
 * background threads get delivered. open, next and content shorten building an activity, taking
 * the intent it started and reaching its root view.
 */
package support

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.model.x.launcher.R
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

/** Runs block while stubs/server, the store stand-in's files, is served on the store-server setting's port. */
fun withStoreServer(block: () -> Unit) {
    // The port is parsed from the store_server string resource. A URL with no port gives -1, which
    // InetSocketAddress rejects.
    val port = URL(RuntimeEnvironment.getApplication().getString(R.string.store_server)).port
    val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    server.createContext("/") { exchange ->
        val file = File("stubs/server" + exchange.requestURI.path)
        if (file.isFile) {
            exchange.sendResponseHeaders(200, file.length())
            exchange.responseBody.write(file.readBytes())
        } else {
            // In HttpServer, a length of -1 means the response has no body.
            exchange.sendResponseHeaders(404, -1)
        }
        exchange.close()
    }
    server.start()
    try {
        block()
    } finally {
        // Stopping in finally frees the port even when the block fails, so the next test can bind
        // to it.
        server.stop(0)
    }
}

/** Runs the main looper until the condition holds (downloads run on their own threads). */
fun waitUntil(condition: () -> Boolean) {
    // The condition is checked before each 20 ms sleep and looper idle, and the check throws once
    // 10 s have passed.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/**
 * setup drives the activity through create, start and resume. A null intent lets Robolectric build
 * a default one.
 */
inline fun <reified T : Activity> open(intent: Intent? = null): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

/**
 * nextStartedActivity removes the intent it returns. When nothing was started, the Kotlin null
 * check on this non-null return throws, so tests that expect no start read the shadow directly.
 */
fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

/**
 * The first child of the content frame is the activity's own layout root.
 */
fun Activity.content() = findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
