/*
 * Shows a start screen whose progress bar fills over a random time while a separate delayed task
 * runs, then moves on to the mods screen or offers an update. onCreateView builds binding from the
 * inflated layout. onViewCreated then starts two coroutines in the lifecycle scope, each under its
 * own Job, so that onDestroyView can cancel both. checkUpdateAndNavigate acts only once the
 * fragment is added and ready is true, and it reads the shared CheckState.checkData to choose
 * between navigating and showing the update dialog.
 */
package org.lorbevex.evative.ui.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import bedwars.bedwars.edition.databinding.StartScreenBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import bedwars.bedwars.edition.R;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;

import org.lorbevex.evative.core.CheckData;

import app.random.RandomSource;

import kotlin.ranges.LongRange;

import coroutines.CoroutineBuilders;

import app.start.tasks.DelayedStartTask;
import app.start.tasks.LifecycleCollectTask;
import app.start.tasks.ProgressTask;

import state.CheckState;
import state.StartTimings;

import androidx.navigation.fragment.NavHostFragment;

import kotlinx.coroutines.JobKt;
import util.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * The start screen fragment.
 */
public final class StartFragment extends Fragment {

    /**
     * Starts false, and checkUpdateAndNavigate does nothing until it is true.
     */
    public boolean ready = false;
    private static final LongRange loadDurationRange = new LongRange(4817, 5502L);
    /**
     * Because it is static, it is drawn from the range once, when the class loads, and every
     * instance shares the same load delay.
     */
    public static final long loadDuration = ScreenUtils.randomLong(RandomSource.sharedRandom, loadDurationRange);

    /**
     * Initial jobs exist so that onDestroyView has something to cancel even if it runs before
     * onViewCreated replaces them.
     */
    public Job progressJob = JobKt.Job(null);
    public Job checkJob = JobKt.Job(null);

    public StartScreenBinding binding;

    public StartFragment() {
    }

    /**
     * Fills the progress bar in randomly timed steps.
     */
    public void startProgress() {
        // we're randomizing how long this progress is visible on the screen
        LongRange range = StartTimings.durationRange;
        long dur = ScreenUtils.randomLong(RandomSource.sharedRandom, range);
        // let's randomize our step amount (so that even the steps look random)
        int steps = ScreenUtils.randomInt(RandomSource.sharedRandom, StartTimings.stepRange);
        // Integer division splits the run into equal parts. For example, a duration of 3000 over 4
        // steps gives a delay of 750, and a bar maximum of 100 over 3 steps gives 33 per step.
        final long delay = dur / steps;
        final int amount = binding.progressBarStart.getMax() / steps;
        // and that's the coroutine bit
        progressJob = JobKt.Job(null);
        CoroutineBuilders.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                progressJob,
                (scope, continuation) -> new LifecycleCollectTask(this, new ProgressTask(delay, this, amount)::run).run(continuation),
                2
        );
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        startProgress();
        checkJob = JobKt.Job(null);
        // loadDuration sets the delay for the task that runs alongside the progress coroutine,
        // under checkJob.
        final DelayedStartTask task = new DelayedStartTask(loadDuration, this);
        CoroutineBuilders.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                checkJob,
                (scope, continuation) -> new LifecycleCollectTask(this, task::run).run(continuation),
                2
        );
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View root = inflater.inflate(R.layout.start_screen, container, false);
        // As in the star lookups elsewhere, id tracks the last lookup so the exception below names
        // the missing view.
        int id = R.id.guidelineBottom;
        Guideline guidelineBottom = (Guideline) ScreenUtils.findChildViewById(root, id);
        if (guidelineBottom != null) {
            id = R.id.guidelineTop;
            Guideline guidelineTop = (Guideline) ScreenUtils.findChildViewById(root, id);
            if (guidelineTop != null) {
                id = R.id.progressBarStart;
                ProgressBar progressBarStart = (ProgressBar) ScreenUtils.findChildViewById(root, id);
                if (progressBarStart != null) {
                    id = R.id.textViewModsBottom;
                    TextView textViewModsBottom = (TextView) ScreenUtils.findChildViewById(root, id);
                    if (textViewModsBottom != null) {
                        id = R.id.textViewModsTop;
                        TextView textViewModsTop = (TextView) ScreenUtils.findChildViewById(root, id);
                        if (textViewModsTop != null) {
                            final ConstraintLayout layout = (ConstraintLayout) root;
                            binding = new StartScreenBinding(
                                    layout,
                                    guidelineBottom,
                                    guidelineTop,
                                    progressBarStart,
                                    textViewModsBottom,
                                    textViewModsTop
                            );
                            Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                            return layout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        root.getResources().getResourceName(id))
        );
    }

    @Override
    public void onDestroyView() {
        // Both jobs and their children are cancelled before the view is destroyed, so neither
        // coroutine keeps running past the view it drives.
        progressJob.cancel(null);
        JobKt.cancelChildren(progressJob, null);
        checkJob.cancel(null);
        JobKt.cancelChildren(checkJob, null);
        super.onDestroyView();
    }

    /**
     * Navigates to the mods screen, or offers to install a new version
     * when the check result is negative and carries an update URL.
     */
    public static void checkUpdateAndNavigate(
            final StartFragment fragment) {
        // Nothing happens unless the fragment is still attached and ready has been set.
        if (fragment.isAdded() && fragment.ready) {
            final LiveData checkLiveData = CheckState.checkData;
            // A value that was never set is treated as no value at all.
            final Object value = checkLiveData.getValue();
            if (value != null && ((CheckData) value).getStatus()) {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_startFragment_to_modsFragment);
            } else {
                // This branch is reached both for a null value and for a false status. On null,
                // checkNotNull throws, so the code below works only on a CheckData whose status is
                // false.
                Intrinsics.checkNotNull(value);
                final CheckData checkData = (CheckData) value;
                final String url = checkData.getUrl();
                // A false status alone does not prompt: without a non-empty URL the user still
                // goes on to the mods screen.
                if (url == null || url.isEmpty()) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_startFragment_to_modsFragment);
                } else {
                    final String updateUrl = checkData.getUrl();
                    // The URL is read a second time, and a null falls back to an empty link for
                    // the button's listener.
                    final String link = updateUrl == null ? "" : updateUrl;
                    final AlertDialog.Builder b = new AlertDialog.Builder(fragment.requireContext());
                    b.setTitle(fragment.getString(R.string.update_app));
                    // Only a positive button is added, and its UpdateClickListener receives the
                    // link and the fragment.
                    b.setPositiveButton(fragment.getString(R.string.ok_load), new UpdateClickListener(link, fragment));
                    b.create().show();
                }
            }
        }
    }
}
