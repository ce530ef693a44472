package app.details.work

import android.app.Activity
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Runs downloadTask on Dispatchers.IO; the file or null arrives through continuation, not as a
 * return value.
 */
suspend fun downloadStarter(
    url: String,
    fileSaver: DownloadFileSaver,
    activity: Activity,
    fileName: String,
    progress: Ref.LongRef,
    listener: ResetProgressCoroutine,
    continuation: Continuation<File?>,
) = withContext(Dispatchers.IO) {
    downloadTask(url, fileSaver, activity, fileName, progress, listener, continuation)
}
