/*
 * Turns each battery broadcast into the applied battery-saving flag stored through
 * BatteryViewModel.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import screens.BatteryViewModel

/**
 * Battery changes for the activity: while battery saving is switched on in the settings
 * (on_save_battery_mode) it is applied (apllied_save_battery_mode) when the battery runs low and
 * is not charging, and lifted otherwise.
 */
class BatteryReceiver(val context: Context, val batteryViewModel: BatteryViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Any non-zero plug type, such as AC, USB or wireless, counts as charging.
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        // Integer math: scale 100 counts levels 0 to 20 as low, scale 200 counts 0 to 40, and a
        // missing level of -1 is never low.
        val low = level in 0..(scale * LOW_PERCENT / 100)
        // Written on every broadcast, even when the result is unchanged.
        batteryViewModel.setAppliedSaveBatteryMode(batteryViewModel.saveBatteryMode.value && low && !plugged)
    }

    companion object {
        // The level at and below which the system's own battery saver offers itself.
        const val LOW_PERCENT = 20
    }
}
