/*
 * Bundles the charging, battery-not-low, network and storage trackers; each default is built on
 * the application context with the shared taskExecutor, and any can be replaced by passing another
 * instance.
 */
package unnamed

import android.content.Context

class ConstraintTrackers(
    val context: Context,
    taskExecutor: TaskExecutor,
    val batteryChargingTracker: ConstraintTracker<Boolean> =
        BatteryChargingTracker(context.applicationContext, taskExecutor),
    val batteryNotLowTracker: BatteryNotLowTracker =
        BatteryNotLowTracker(context.applicationContext, taskExecutor),
    val networkStateTracker: ConstraintTracker<NetworkState> =
        NetworkStateTrackerFactory.create(context.applicationContext, taskExecutor),
    val storageNotLowTracker: ConstraintTracker<Boolean> =
        StorageNotLowTracker(context.applicationContext, taskExecutor),
)
