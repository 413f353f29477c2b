/*
 * Matches work whose value at j.f() is NetworkType.NOT_ROAMING, judges each NetworkState through
 * its a() and c() results, and reports constraint ID 7.
 */
package unnamed

import androidx.work.impl.model.WorkSpec

/**
 * A [ConstraintController] to track whether the network is not roaming.
 */
class NetworkNotRoamingController(tracker: ConstraintTracker) : ConstraintController<NetworkState>(tracker) {
    private val constraintId = 7
    override fun c(workSpec: WorkSpec): Boolean {
        return workSpec.j.f() == NetworkType.NOT_ROAMING
    }

    override fun f(value: NetworkState): Boolean {
        // True when either a() or c() is false; only both true gives false.
        return !value.a() || !value.c()
    }

    override fun e(): Int {
        return constraintId
    }

    companion object {
        val TAG = WorkLogger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
