/*
 * Provides two no-argument actions on a LoadStateTask. Kind 0 only calls j(false, false) on it.
 * Any other kind first starts an activity on the system application-details settings screen, for
 * the package named by the config's APPLICATION_ID, then calls j(false, false).
 */
package app.calendar;

import android.content.Intent;
import android.net.Uri;

import config.ConfigProvider;

public final class DialogAction implements ob.a_2 {

    // 0 closes the dialog, any other value opens the app's system settings first.
    public final int kind;
    public final LoadStateTask dialog;

    public DialogAction(LoadStateTask dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.dialog.j(false, false);
                return cb.E_2.a;
            }
            default: {
                LoadStateTask settingsActivity = this.dialog;
                // The data Uri is "package:" followed by the APPLICATION_ID from the
                // ConfigProvider behind dialog.config. If getString returned null, concat would
                // throw NullPointerException.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:".concat(((ConfigProvider) settingsActivity.config.getValue()).getString("APPLICATION_ID"))));
                settingsActivity.startActivity(intent);
                settingsActivity.j(false, false);
                return cb.E_2.a;
            }
        }
    }
}
