/*
 * Downloads AppState.selectedFile and publishes the outcome to the fragment. It starts the
 * progress collector and checks storage access. It then suspends while a worker (downloadStarter)
 * and a stall monitor (stalledDownloadWatcher) share the saver, the url, totalBytes and one
 * continuation that ends the wait. The resumed value goes into stateFlow.
 */
package app.details.work

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.lorbevex.evative.ui.details.DetailsFragment
import state.AppState

internal suspend fun startDownloadJob(fragment: DetailsFragment) {
    // The progress collector is launched on its own in the view lifecycle scope, so it runs beside
    // the download and does not block this function.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        collectFlowWrapperJob(fragment)
    }
    val stateFlow = fragment.stateFlow
    val saver = DownloadFileSaver()
    val context = fragment.requireContext()
    val activity = fragment.requireActivity()
    // AppState.selectedFile must be set before this runs; the `!!` throws otherwise.
    val url = AppState.selectedFile!!.url
    val title = AppState.selectedFile!!.title
    val listener = ResetProgressCoroutine(fragment)
    saver.activeUrls.add(url)
    // Shared between the worker and the monitor
    val totalBytes = Ref.LongRef()

    // Built from this coroutine's context, so the worker and monitor launched below are children
    // of the caller's job and are cancelled with it.
    val scope = CoroutineScope(coroutineContext)
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) ||
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
    ) {
        // Permissions are requested only below Android R; the request is asynchronous, so the
        // download below starts without waiting for the answer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                101
            )
        }
    }
    // A nanoTime prefix gives each call a distinct name, e.g. 512 and "Map" give "512Map".
    val timestampedTitle = System.nanoTime().toString() + title

    // Suspends until the worker or the monitor resumes cont, and the value it passes becomes
    // pendingUri.
    val pendingUri = suspendCoroutine { cont ->

        // Launch the worker
        scope.launch(
            block = { downloadStarter(
                url,
                saver,
                activity,
                timestampedTitle,
                totalBytes,
                listener,
                cont
            ) }
        )

        // Launch the monitor
        scope.launch(
            block = { stalledDownloadWatcher(
                saver,
                url,
                totalBytes,
                cont
            ) }
        )
    }

    stateFlow.value = pendingUri
    // A failed download leaves stateFlow at null, so its collector would not hear of it.
    if (pendingUri == null) DownloadStateCollector(fragment, 0).emit(null)
}
