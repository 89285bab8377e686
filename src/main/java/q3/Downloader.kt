/*
 * Downloads a URL into a file on a new thread per call and calls the listener on that thread,
 * never on the caller's. Bytes go to a per-thread temporary file, which is renamed onto the target
 * only when complete, so a reader that waits for 100 never sees a partial file.
 */
package q3

import java.io.File
import java.io.IOException
import java.net.URL

fun interface ProgressListener {
    fun onProgress(progress: Int)
}

/** Every download of the app: reports 0..100 (100 once the file is in place), or -1 and no file on failure. */
object Downloader {
    fun download(url: String, file: File, listener: ProgressListener) {
        Thread {
            // One temporary file per download, so that two downloads of one file don't write into each other.
            val temp = File(file.path + "." + Thread.currentThread().id + ".part")
            try {
                file.parentFile?.mkdirs()
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                listener.onProgress(0)
                connection.getInputStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            done += count
                            // Without a content length only 0 and 100 are reported; with 1000
                            // bytes, 500 read gives 50 and all 1000 give 99, which is held back
                            // until the rename.
                            if (total > 0) listener.onProgress(minOf(99L, done * 100 / total).toInt())
                        }
                    }
                }
                if (!temp.renameTo(file)) throw IOException("cannot move $temp to $file")
                listener.onProgress(100)
            } catch (e: IOException) {
                // Any IOException, including a bad URL or a failed rename, removes the partial
                // file before -1 is reported.
                temp.delete()
                listener.onProgress(-1)
            }
        }.start()
    }
}
