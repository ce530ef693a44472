package app.details.work

import org.lorbevex.evative.ui.details.DetailsFragment

internal suspend fun collectFlowJob(fragment: DetailsFragment) {
    // The tag 1 marks progressFlow; tag 2 marks the fileSelected collector.
    fragment.progressFlow.collect(DownloadStateCollector(fragment, 1))
}
