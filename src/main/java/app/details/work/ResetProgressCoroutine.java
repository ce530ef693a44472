package app.details.work;

import org.lorbevex.evative.ui.details.DetailsFragment;

import core.FunctionLike;
import core.LongPair;
import core.UnitInstance;
import coroutines.SuspendLambda;
import intrinsics.CoroutineState;
import utils.ResultUtils;

public final class ResetProgressCoroutine extends SuspendLambda implements FunctionLike {

    public final DetailsFragment fragment;

    /**
     * 设置进度流为 0 的协程
     */
    public ResetProgressCoroutine(DetailsFragment fragment) {
        super(3, null);

        this.fragment = fragment;
    }

    @Override public Object invokeSuspend(Object arg) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;

        ResultUtils.throwOnFailure(arg);
        // (0, 0) is the value DownloadStateCollector's progress branch skips, so this reset never
        // triggers a progress update or a division by zero.
        fragment.progressFlow.setValue(new LongPair(new Long(0), new Long(0)));
        return UnitInstance.INSTANCE;
    }
}
