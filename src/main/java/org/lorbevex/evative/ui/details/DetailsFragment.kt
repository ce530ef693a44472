/*
 * Shows the mod held in AppState.selectedMod: its title, its HTML description with img tags
 * stripped, and its picture loaded through Picasso. Install and back taps go to
 * DetailsClickListener with codes 0 and 1. The companion's progress helpers each launch a
 * coroutine that steps the bar forward over a randomly chosen delay, then hand off to
 * progressAnimJob or progressUpdateJob. Files set on stateFlow reach DownloadStateCollector
 * through collectState. onDestroyView clears the shared download state and cancels the progress
 * coroutines.
 */
package org.lorbevex.evative.ui.details

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.details.work.DetailsClickListener
import app.details.work.DownloadStateCollector
import app.details.work.progressAnimJob
import app.details.work.progressUpdateJob
import bedwars.bedwars.edition.R
import bedwars.bedwars.edition.databinding.DetailsScreenBinding
import com.squareup.picasso.Picasso
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.AppState
import state.ProgressSettings

class DetailsFragment : Fragment() {

    /**
     * Set in onCreateView. Every companion helper that touches the view dereferences it with !!,
     * so it must be set before they run.
     */
    @JvmField var binding: DetailsScreenBinding? = null
    /**
     * Parent job for the progress coroutines; cancelling its children in onDestroyView stops them
     * before they reach a cleared view, and keeps it for the next view.
     */
    private val viewScope = Job()
    /**
     * Starts at null, which collectState skips. As a StateFlow it drops a value equal to the
     * current one, so setting the same File twice reaches the collector only once.
     */
    @JvmField val stateFlow = MutableStateFlow<File?>(null)
    @JvmField val progressFlow = MutableStateFlow(Pair(0L, 0L))

    companion object {
        // Kept in the companion, so it is one flag shared by every instance and not reset when a
        // view is destroyed.
        @JvmField var clicksEnabled: Boolean = true

        // Collecting a StateFlow never completes, so this suspends until the calling coroutine is
        // cancelled. A new DownloadStateCollector is built for each non-null file.
        @JvmStatic suspend fun collectState(fragment: DetailsFragment) {
            fragment.stateFlow.collect { state ->
                if (state != null) {
                    DownloadStateCollector(fragment, 0).emit(state)
                }
            }
        }

        // Worked example: a delay of 3000 and 4 steps on a bar whose max is 100 give stepDelay 750
        // and finalProgress 25, so the bar reads 25, 50, 75 and 100. Integer division drops
        // remainders: max 100 over 3 steps stops the loop at 99. A step count of zero would make
        // the division throw.
        @JvmStatic fun launchProgressUpdate(fragment: DetailsFragment) {
            val delay = ProgressSettings.DELAY
            val step = ProgressSettings.STEP
            val messageDelay = delay.random()
            val times = step.random()
            val binding = fragment.binding!!
            val progressBar = binding.progressBarDetails
            val stepDelay = messageDelay / times
            val finalProgress = progressBar.max / times

            // Passing viewScope as the Job makes this coroutine its child, so onDestroyView can
            // cancel it. The delays run on IO, and each progress write switches back to Main
            // because views may only be touched on the main thread.
            CoroutineScope(Dispatchers.Main + fragment.viewScope).launch(Dispatchers.IO) {
                var progress = 0
                repeat(times) {
                    delay(stepDelay)
                    progress += finalProgress
                    withContext(Dispatchers.Main) { updateProgress(fragment, progress) }
                }
                // One more step fills the bar and shows what comes next.
                progressAnimJob(stepDelay, fragment, progressBar, finalProgress)
            }
        }

        // Uses the same stepping as launchProgressUpdate, but the last step is handed to
        // progressUpdateJob instead of progressAnimJob.
        @JvmStatic fun launchProgressPoll(fragment: DetailsFragment) {
            val delay = ProgressSettings.DELAY
            val step = ProgressSettings.STEP
            val messageDelay = delay.random()
            val times = step.random()
            val binding = fragment.binding!!
            val progressBar = binding.progressBarDetails
            val stepDelay = messageDelay / times
            val finalProgress = progressBar.max / times

            CoroutineScope(Dispatchers.Main + fragment.viewScope).launch(Dispatchers.IO) {
                var progress = 0
                repeat(times) {
                    delay(stepDelay)
                    progress += finalProgress
                    withContext(Dispatchers.Main) { updateProgress(fragment, progress) }
                }
                // One more step fills the bar and shows what comes next.
                progressUpdateJob(stepDelay, fragment, progressBar, finalProgress)
            }
        }

        @JvmStatic fun hideProgress(fragment: DetailsFragment) {
            fragment.binding!!.progressBarDetails.visibility = View.INVISIBLE
        }

        @JvmStatic fun updateProgress(fragment: DetailsFragment, value: Int) {
            fragment.binding!!.progressBarDetails.progress = value
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding!!.apply {
            imageViewBack.setOnClickListener(DetailsClickListener(this@DetailsFragment, 1))

            val mod = AppState.selectedMod
            // With no mod selected, a toast is shown and the method returns before the install
            // listener is attached, so only the back button responds.
            if(mod == null) {
                if(isAdded && context != null) Toast.makeText(requireContext(),
                    getString(R.string.no_mod), Toast.LENGTH_LONG).show()
                return
            } else {
                textViewModDetailsTitle.text = mod.name

                var descRaw = mod.description
                // strip <img> tags from the description
                val pattern = Pattern.compile("<img(.+?)src=\"(.+?)\"(.+?)(onload=\"(.+?)\")?([^\"]+?)>")
                val matcher = pattern.matcher(descRaw)
                while (matcher.find()) {
                    descRaw = matcher.replaceAll("")
                }
                // The flag-taking Html.fromHtml overload exists from API 24, so older versions use
                // the single-argument form.
                textViewDescription.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(descRaw, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(descRaw)
                }

                // An empty URL loads the placeholder resource directly instead of asking Picasso
                // to fetch it.
                if(mod.imageUrl.isNotEmpty()) {
                    Picasso.get().load(mod.imageUrl).placeholder(R.drawable.mod_placeholder).into(imageViewModDetailsPicture)
                } else {
                    Picasso.get().load(R.drawable.mod_placeholder).into(imageViewModDetailsPicture)
                }
            }

            textViewDetailsInstall.setOnClickListener(DetailsClickListener(this@DetailsFragment, 0))
        }
    }



    /**
     * Shows the waiting text on the install button and the progress bar
     */
    fun showLoading() {

        binding!!.textViewDetailsInstall.text = getString(R.string.wait)
        binding!!.progressBarDetails.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailsScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clears the shared download flags so the next details view starts with no download marked
        // as started and no file selected.
        AppState.downloadStarted = false
        AppState.selectedFile = null
        viewScope.cancelChildren()
        super.onDestroyView()
    }
}
