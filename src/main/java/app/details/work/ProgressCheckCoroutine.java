/*
 * Advances the details progress bar by one step per run. Each run adds step to the bar's current
 * value through updateProgress. While the bar is still below its maximum, the run asks the
 * fragment to launch the next poll, so the bar moves forward one coroutine at a time. Once it
 * reaches the maximum, the button gets the check label and the progress is hidden.
 */
package app.details.work;

import android.widget.ProgressBar;

import bedwars.bedwars.edition.R;

import org.lorbevex.evative.ui.details.DetailsFragment;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * 检查更新协程
 */
public final class ProgressCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DetailsFragment fragment;
    public final ProgressBar progressBar;
    public final int step;

    public ProgressCheckCoroutine(DetailsFragment fragment, ProgressBar progressBar, int step, Continuation continuation) {
        super(2, continuation);

        this.fragment = fragment;
        this.progressBar = progressBar;
        this.step = step;
    }

    /**
     * 创建更新进度条的协程
     * @param continuation 续体片
     * @return 更新进度条类型的续体片
     */
    @Override public Continuation create(Object arg, Continuation continuation) {
        return new ProgressCheckCoroutine(fragment, progressBar, step, continuation);
    }

    @Override public Object invoke(Object arg1, Object arg2) {
        // invoke builds a fresh instance bound to the given continuation and runs its body at once
        // with Unit.
        return ((ProgressCheckCoroutine) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public Object invokeSuspend(Object arg) {
        ResultKt.throwOnFailure(arg);
        DetailsFragment.updateProgress(fragment, progressBar.getProgress() + step);
        // The bar is read again after updateProgress, so the comparison sees the value that call
        // set.
        if (progressBar.getProgress() < progressBar.getMax()) {
            /* 每次更新完进度条需要启动下一个异步更新进度的协程 */
            DetailsFragment.launchProgressPoll(fragment);
        } else {
            /* 进度完成后隐藏进度条 */
            fragment.binding.textViewDetailsInstall.setText(fragment.getString(R.string.check));
            DetailsFragment.hideProgress(fragment);
        }
        return Unit.INSTANCE;
    }
}
