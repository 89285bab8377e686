package support

import android.os.Looper
import com.model.x.launcher.R
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

/** Serves stubs/server, the store stand-in's files, on the port that the store-server setting names. */
class StoreServer : ExternalResource() {
    private lateinit var server: HttpServer

    override fun before() {
        val port = URL(RuntimeEnvironment.getApplication().getString(R.string.store_server)).port
        server = HttpServer.create(InetSocketAddress("localhost", port), 0)
        server.createContext("/") { exchange ->
            val file = File("stubs/server" + exchange.requestURI.path)
            if (file.isFile) {
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.write(file.readBytes())
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        server.start()
    }

    override fun after() = server.stop(0)
}

/** Runs the main looper until the condition holds (downloads run on their own threads). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
