/*
 * Inflates settings_screen without a parent and finds its two switches and its button by id, so
 * the settings screen reads them as fields.
 */
package bedwars.bedwars.edition.databinding;

import android.view.LayoutInflater;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import bedwars.bedwars.edition.R;

/**
 * View binding of the settings screen (settings_screen).
 */
public final class SettingsFragmentBinding {
    public final ConstraintLayout root;
    public final SwitchCompat switchCheckUpdate;
    public final SwitchCompat switchStableInstall;
    public final Button button;

    private SettingsFragmentBinding(ConstraintLayout root) {
        this.root = root;
        this.switchCheckUpdate = root.findViewById(R.id.switchCheckUpdate);
        this.switchStableInstall = root.findViewById(R.id.switchStableInstall);
        this.button = root.findViewById(R.id.button);
    }

    /**
     * With a null parent the layout's own root is returned and cast to ConstraintLayout. Its root
     * layout parameters are not resolved against any parent.
     */
    public static SettingsFragmentBinding inflate(LayoutInflater inflater) {
        return new SettingsFragmentBinding((ConstraintLayout) inflater.inflate(R.layout.settings_screen, null, false));
    }
}
