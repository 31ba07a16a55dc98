// Stand-in for Google Play services' resolvable API exception: the user can fix the settings.
package R0;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public class g_2 extends b_2 {
    public g_2(int status) {
        super(status);
    }

    /** Opens the system's location settings screen for a result. */
    public void c(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
