/*
 * Runs the same stepped progress loop as the check coroutine, asking the fragment to launch the
 * next update while the bar is below its maximum. On reaching the maximum, it counts a completed
 * run in AppState.launchCounter, opens the rating dialog on every second completion, then sets the
 * button to the launch label and hides the progress.
 */
package app.details.work;

import android.widget.ProgressBar;

import bedwars.bedwars.edition.R;

import org.lorbevex.evative.ui.details.DetailsFragment;

import state.AppState;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.ResultKt;

/**
 * 逐步更新进度条的协程
 */
public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DetailsFragment fragment;
    public final ProgressBar progressBar;
    public final int step;

    public ProgressUpdateCoroutine(DetailsFragment fragment, ProgressBar progressBar, int step, Continuation continuation) {
        super(2, continuation);

        this.fragment = fragment;
        this.progressBar = progressBar;
        this.step = step;
    }

    @Override public Continuation create(Object arg, Continuation continuation) {
        return new ProgressUpdateCoroutine(fragment,progressBar, step, continuation);
    }

    @Override public Object invoke(Object arg1, Object arg2) {
        // Each invocation creates a new instance for the given continuation, so the fragment, bar
        // and step carry over unchanged between runs.
        return ((ProgressUpdateCoroutine) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public Object invokeSuspend(Object arg) {
        ResultKt.throwOnFailure(arg);
        DetailsFragment.updateProgress(fragment, progressBar.getProgress() + step);
        if (progressBar.getProgress() < progressBar.getMax()) {
            /* 每次更新完进度条需要启动下一个异步更新进度的协程 */
            DetailsFragment.launchProgressUpdate(fragment);
        } else {
            // The counter lives in the shared static AppState, so completions are counted across
            // fragment instances.
            AppState.launchCounter += 1;
            /* 每完成两次跳转一次评分对话框 Fragment */
            if (AppState.launchCounter % 2 == 0) {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_detailsFragment_to_ratingDialog);
            }
            /* 进度完成后隐藏进度条 */
            fragment.binding.textViewDetailsInstall.setText(fragment.getString(R.string.launch));
            DetailsFragment.hideProgress(fragment);
        }
        return Unit.INSTANCE;
    }
}
