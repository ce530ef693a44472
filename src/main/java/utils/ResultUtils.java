package utils;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.ResultKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Navigation, job and result calls of the Java files, handed on to the libraries.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController navControllerOf(Fragment fragment) {
        return findNavController(fragment);
    }

    public static Job newJob() {
        return JobKt.Job(null);
    }

    public static void stopJob(Job job) {
        job.cancel(null);
    }

    /** Rethrows the failure that a coroutine step was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
