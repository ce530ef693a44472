package app.details.work;

import android.view.View;

import bedwars.bedwars.edition.R;

import org.lorbevex.evative.ui.details.DetailsFragment;

import coroutines.CoroutineBuilders;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

/**
 * 点击按钮点击监听器的 POJO 类
 */
public final class DetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final DetailsFragment fragment;

    public DetailsClickListener(DetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        // kind 0 is the guarded button action; every other value navigates to the Mods list.
        switch (kind) {
            case 0:
                ButtonClickAction clickAction = new ButtonClickAction(view, fragment);
                // clicksEnabled is static, so one guard covers all fragment instances; it is cleared
                // before the action, and clicks are ignored until something sets it back to true.
                if (DetailsFragment.clicksEnabled) {
                    /* 防止重复点击 */
                    DetailsFragment.clicksEnabled = false;
                    clickAction.invoke();
                    CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, (scope, continuation) -> EnableFlagJobKt.enableFlagJob(continuation), 3);
                }
                break;
            default: /* Mods 按钮 */
                /* 跳转 Mods 列表 Fragment */
                NavHostFragment.findNavController(fragment).navigate(R.id.action_detailsFragment_to_modsFragment);
                break;
        }
    }
}
