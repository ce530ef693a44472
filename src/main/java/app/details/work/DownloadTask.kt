package app.details.work

import android.app.Activity
import android.os.Build
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

suspend fun downloadTask(
    url: String,
    fileSaver: DownloadFileSaver,
    activity: Activity,
    fileName: String,
    progress: Ref.LongRef,
    listener: ResetProgressCoroutine,
    continuation: Continuation<File?>,
) {
    // Declared outside the try, so that the finally closes whatever was opened, on every way out.
    var istream: InputStream? = null
    var outputStream: OutputStream? = null
    try {
        val connection = URL(url)
        val urlConnection = connection.openConnection()
        urlConnection.connect()

        // contentLength is -1 when the server sends no length; the Long getter needs API 24.
        val contentLength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            urlConnection.contentLengthLong
        } else {
            urlConnection.contentLength.toLong()
        }

        istream = connection.openStream()
        outputStream =
            DownloadFileSaver.createDownloadStream(fileSaver, activity, fileName, fileName.split('.').last())

        val buffer = ByteArray(8192)
        var bytesRead = istream.read(buffer)
        var totalBytesRead = 0L
        while (bytesRead >= 0) {
            // The url stays in activeUrls only while this download is live; once it is removed
            // elsewhere, stop writing; the finally closes both streams.
            if (fileSaver.activeUrls.contains(url)) {
                outputStream?.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                progress.element = totalBytesRead
                listener.fragment.progressFlow.value = Pair(totalBytesRead, contentLength)
                bytesRead = istream.read(buffer)
            } else {
                break
            }
        }
        // A dropped url means whoever removed it already resumed the continuation, so returning
        // here avoids resuming twice.
        if (!fileSaver.activeUrls.contains(url)) return
        fileSaver.activeUrls.remove(url)
        val file = try {
            File(DownloadFileSaver.getDownloadPath(activity, fileName))
        } catch (e: Exception) {
            null
        }
        continuation.resume(file)
    } catch (e: Exception) {
        // Report the failure only if the download has not been finished or dropped elsewhere
        if (fileSaver.activeUrls.contains(url)) {
            fileSaver.activeUrls.remove(url)
            continuation.resume(null)
        }
    } finally {
        outputStream?.close()
        istream?.close()
    }
}
