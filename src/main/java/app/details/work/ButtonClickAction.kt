/*
 * Handles a click on the details screen's action button by matching the button's current text
 * against string resources, so the label shown decides the step. The labels either navigate to
 * another destination, open a file dialog and collect the chosen file, reset progress and start
 * one of two progress jobs, or send the file held in fragment.stateFlow to an external app.
 * AppState and the fragment's flows carry state between these steps.
 */
package app.details.work

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bedwars.bedwars.edition.R
import com.google.android.material.snackbar.Snackbar
import java.io.File
import kotlinx.coroutines.launch
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.files.FilesDialog
import state.AppState

/**
 * The view must be a TextView, because invoke casts it to read the label.
 */
internal class ButtonClickAction(private val view: View, private val fragment: DetailsFragment) {
    operator fun invoke() {
        val btn = (view as TextView).text
        // Branches are tested from top to bottom, so the first matching resource wins, and text
        // that matches none of them does nothing.
        when (btn) {
            fragment.getString(R.string.receive) -> {
                val navController = fragment.findNavController()
                navController.navigate(R.id.subOverlayFragment)
            }

            fragment.getString(R.string.install) -> {
                // AppState.selectedMod must be set before the install label can be clicked.
                val mod = AppState.selectedMod!!
                if (mod.files.isEmpty()) {
                    Snackbar.make(view, fragment.getString(R.string.no_files), Snackbar.LENGTH_LONG).show()
                    return
                }

                val dialog = FilesDialog()
                dialog.show(
                    fragment.childFragmentManager,
                    "open_file_dialog"
                )
                // The collector runs in the view's lifecycle scope, so it stops when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    collectCacheWrapperJob(fragment)
                }
            }

            fragment.getString(R.string.unpack) -> {
                // Progress is set to 0 before loading shows, so the bar does not start from an
                // older value.
                DetailsFragment.updateProgress(fragment, 0)
                fragment.showLoading()
                DetailsFragment.launchProgressPoll(fragment)
            }

            fragment.getString(R.string.check) -> {
                DetailsFragment.updateProgress(fragment, 0)
                fragment.showLoading()
                DetailsFragment.launchProgressUpdate(fragment)
            }

            fragment.getString(R.string.launch) -> {

                AppState.enabled = false

                val uriSet = mutableSetOf<Uri>()
                // stateFlow must hold a File here, or the cast throws on null or on any other
                // type.
                val file = fragment.stateFlow.value as File
                val context = fragment.requireActivity()

                val intent = Intent(Intent.ACTION_VIEW)
                // The authority must match a FileProvider declared for this app, and the file must
                // lie in its shared paths, or getUriForFile throws.
                val contentUri = FileProvider.getUriForFile(context, "bedwars.bedwars.edition.provider", file)
                // Takes the text after the last dot, so "pack.zip" gives ".zip"; setDataAndType
                // below replaces this type.
                intent.type = "." + file.name.split(".").last()

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                // The MIME type comes from the extension in the URI; an unknown extension yields
                // null, and the type falls back to text/plain.
                val extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(contentUri.toString()))
                intent.setDataAndType(contentUri, extension ?: "text/plain")

                try {
                    intent.setPackage("com.mojang.minecraftpe")
                    // The chooser itself always opens, so a missing game is found before it.
                    if (intent.resolveActivity(context.packageManager) == null) throw ActivityNotFoundException()
                    context.startActivity(Intent.createChooser(intent, "Open with"))
                } catch (anfe: ActivityNotFoundException) {
                    Toast.makeText(context, context.getString(R.string.not_installed), Toast.LENGTH_SHORT).show()

                }
            }
        }
    }
}
