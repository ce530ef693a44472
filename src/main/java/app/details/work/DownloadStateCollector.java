package app.details.work;

import android.widget.TextView;
import android.widget.Toast;

import bedwars.bedwars.edition.R;

import java.io.File;

import kotlinx.coroutines.flow.a_2;
import kotlinx.coroutines.flow.g_2;

import org.lorbevex.evative.ui.details.DetailsFragment;

import common.CoroutineBuilders;
import core.LongPair;
import core.UnitInstance;
import intrinsics.CoroutineState;
import scope.ScopeProvider;
import state.AppState;

/**
 * 收集下载状态流的 POJO 类
 */
public final class DownloadStateCollector implements a_2 {

    public final int kind;
    public final DetailsFragment fragment;

    public DownloadStateCollector(DetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public Object a(Object value, g_2 continuation) {
        // kind selects the branch: 0 expects a File or null, 1 a LongPair of done and total,
        // anything else a Boolean.
        switch (kind) {
            case 0: /* 已收集下载状态流 */
                if ((File) value == null) {
                    Toast.makeText(fragment.M(), fragment.m(R.string.loading_error), Toast.LENGTH_SHORT).show();
                    DetailsFragment.hideProgress(fragment);
                    ((TextView) fragment.binding.g).setText(fragment.m(R.string.install));
                } else {
                    if (fragment.binding != null) {
                        DetailsFragment.hideProgress(fragment);
                        ((TextView) fragment.binding.g).setText(fragment.m(R.string.unpack));
                    }
                }
                break;
            case 1: /* 已收集进度流 */
                // (0, 0) is the reset value; skipping it avoids dividing by a zero total.
                if (!CoroutineBuilders.areEqual(value, new LongPair(new Long(0), new Long(0)))) {
                    if (fragment.binding != null) {
                        // done is a float so the division is not truncated: 512 of 2048 gives 0.25
                        // * 100 = 25.
                        float done = ((Number) ((LongPair) value).first).longValue();
                        DetailsFragment.updateProgress(
                                fragment,
                                (int) (done / ((Number) ((LongPair) value).second).longValue() * 100));
                        // Once done equals total, state collection starts on this continuation and
                        // the collector suspends.
                        if (((Number) ((LongPair) value).first).longValue() == ((Number) ((LongPair) value).second).longValue()) {
                            DetailsFragment.collectState(fragment, continuation);
                            return CoroutineState.COROUTINE_SUSPENDED;
                        }
                    }
                }
                break;
            default: /* 触发下载 */
                if ((Boolean) value) {
                    // downloadStarted is set before launching, so later true values never start a
                    // second download; without a source the request is left set.
                    if (!AppState.downloadStarted) {
                        if (AppState.downloadSource != null) {
                            AppState.downloadStarted = true;
                            fragment.showLoading();
                            LaunchDownloadJob downloadJob = new LaunchDownloadJob(fragment, null);
                            CoroutineBuilders.launch(ScopeProvider.lifecycleScopeOf(fragment.n()), null, downloadJob, 3);
                            // Resetting the request to FALSE consumes it.
                            AppState.downloadRequests.setValue(Boolean.FALSE);
                        }
                    }
                }
        }
        return UnitInstance.INSTANCE;
    }
}
