package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope

/** Runs block while the fragment's view is at least started, pausing it below that. */
suspend fun runWithLifecycle(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) =
    fragment.viewLifecycleOwner.whenStarted(block)
