/*
 * Reacts to values collected from the details screen's flows and updates that fragment's install
 * button and progress UI. Each instance serves one flow, chosen by kind: 0 handles the download
 * result, 1 the progress pairs, and any other value a request to start a download. When progress
 * reaches its total, collection passes to DetailsFragment.collectState. The download job is
 * launched only while AppState.downloadStarted is false, and the flag is set before launching.
 */
package app.details.work;

import android.widget.Toast;

import bedwars.bedwars.edition.R;

import kotlinx.coroutines.flow.FlowCollector;

import org.lorbevex.evative.ui.details.DetailsFragment;

import coroutines.CoroutineBuilders;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwnerKt;
import state.AppState;
import kotlin.jvm.internal.Intrinsics;

/**
 * 收集下载状态流的 POJO 类
 */
public final class DownloadStateCollector implements FlowCollector<Object> {

    public final int kind;
    public final DetailsFragment fragment;

    public DownloadStateCollector(DetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public Object emit(Object value, Continuation continuation) {
        // kind selects the branch: 0 expects a File or null, 1 a Pair of done and total,
        // anything else a Boolean.
        switch (kind) {
            case 0: /* 已收集下载状态流 */
                // A null result means the download failed: the user sees an error toast and the
                // button returns to the install label.
                if (value == null) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
                    DetailsFragment.hideProgress(fragment);
                    fragment.binding.textViewDetailsInstall.setText(fragment.getString(R.string.install));
                } else {
                    // A non-null result switches the button to the unpack label, but only while
                    // the view binding still exists.
                    if (fragment.binding != null) {
                        DetailsFragment.hideProgress(fragment);
                        fragment.binding.textViewDetailsInstall.setText(fragment.getString(R.string.unpack));
                    }
                }
                break;
            case 1: /* 已收集进度流 */
                // The pair (0, 0) is the reset value set by ResetProgressCoroutine, and it is
                // skipped so it draws no progress.
                if (!Intrinsics.areEqual(value, new Pair(new Long(0), new Long(0)))) {
                    if (fragment.binding != null) {
                        // done is a float so the division is not integer division; for (50, 200)
                        // it gives 0.25, times 100 is 25 percent.
                        float done = ((Number) ((Pair) value).getFirst()).longValue();
                        DetailsFragment.updateProgress(
                                fragment,
                                (int) (done / ((Number) ((Pair) value).getSecond()).longValue() * 100));
                        // Once done equals total, collection of the state flow starts with this
                        // continuation and the suspended marker is returned instead of Unit.
                        if (((Number) ((Pair) value).getFirst()).longValue() == ((Number) ((Pair) value).getSecond()).longValue()) {
                            DetailsFragment.collectState(fragment, continuation);
                            return CoroutineSingletons.COROUTINE_SUSPENDED;
                        }
                    }
                }
                break;
            default: /* 触发下载 */
                if ((Boolean) value) {
                    if (!AppState.downloadStarted) {
                        if (AppState.selectedFile != null) {
                            AppState.downloadStarted = true;
                            fragment.showLoading();
                            Function2 downloadJob = (scope, next) -> LaunchDownloadJobKt.launchDownloadJob(fragment, (Continuation) next);
                            // The job runs in the view lifecycle scope, so it is cancelled when
                            // the fragment's view is destroyed.
                            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, downloadJob, 3);
                            // Resetting fileSelected to false consumes the request; a false value
                            // reaching this branch does nothing.
                            AppState.fileSelected.setValue(Boolean.FALSE);
                        }
                    }
                }
        }
        return Unit.INSTANCE;
    }
}
