/*
 * Fails a stalled download: every seven seconds it compares the shared byte count, and if nothing
 * new arrived it drops the url and resumes with null.
 */
package app.details.work

import kotlinx.coroutines.delay
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

suspend fun stalledDownloadWatcher(
    fileSaver: DownloadFileSaver,
    url: String,
    progress: Ref.LongRef,
    continuation: Continuation<File?>,
) {
    // Below any count, so even 0 bytes first gets a full wait.
    var prevBytes = -1L
    while (true) {
        if (!fileSaver.activeUrls.contains(url)) break
        val bytes = progress.element
        if (prevBytes < bytes) {
            delay(7000)
            prevBytes = bytes
        } else {
            if (fileSaver.activeUrls.contains(url)) {
                fileSaver.activeUrls.remove(url)
                continuation.resume(null)
                break
            }
        }
    }
}
