/*
 * Suspend body that sets the fragment's progress flow back to the pair (0, 0), which
 * DownloadStateCollector's progress branch treats as no progress and ignores.
 */
package app.details.work;

import org.lorbevex.evative.ui.details.DetailsFragment;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ResetProgressCoroutine extends SuspendLambda implements Function<Object> {

    public final DetailsFragment fragment;

    /**
     * 设置进度流为 0 的协程
     */
    public ResetProgressCoroutine(DetailsFragment fragment) {
        // Built with arity 3 and no completion continuation.
        super(3, null);

        this.fragment = fragment;
    }

    @Override public Object invokeSuspend(Object arg) {
        ResultKt.throwOnFailure(arg);
        fragment.progressFlow.setValue(new Pair(new Long(0), new Long(0)));
        return Unit.INSTANCE;
    }
}
