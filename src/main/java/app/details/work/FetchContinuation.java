/*
 * Continuation for resuming DetailsFragment.collectState: on resumption it stores the incoming
 * result, sets the top bit of label, and calls collectState again with itself, returning the
 * suspended marker.
 */
package app.details.work;

import org.lorbevex.evative.ui.details.DetailsFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * 协程续体对象的 POJO 子类
 */
public final class FetchContinuation extends ContinuationImpl {

    public final DetailsFragment fragment;
    /**
     * Value delivered on the last resumption.
     */
    public Object result;
    public int label;

    public FetchContinuation(DetailsFragment fragment, Continuation continuation) {
        super(continuation);

        this.fragment = fragment;
    }

    @Override public Object invokeSuspend(Object arg) {
        this.result = arg;
        label |= Integer.MIN_VALUE;
        DetailsFragment.collectState(fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
