package unnamed

import androidx.work.WorkerParameters

/**
 * Interface for starting, stopping and interrupting work on a unique work ID.
 */
interface WorkStopCallback {
    /**
     * Stops work on a given WorkSpec with the default stop reason.
     *
     * @param workSpecId The WorkSpec identifier to stop work on
     */
    fun stopWork(workSpecId: IdWrapper) = interruptWork(workSpecId, -512)

    /**
     * Stops work on a given WorkSpec.
     *
     * @param workSpecId The WorkSpec identifier to stop work on
     * @param reason The reason for stopping work
     */
    fun stopWorkWithReason(workSpecId: IdWrapper, reason: Int) =
        interruptWork(workSpecId, reason)

    /**
     * Start work without runtime extras
     *
     * @param workSpecId The WorkSpec identifier to start work on
     */
    fun startWork(workSpecId: IdWrapper) = startWorkWithParameters(workSpecId, null)

    /**
     * Start work with the provided parameters
     *
     * @param workSpecId The WorkSpec identifier to start work on
     * @param runtimeExtras the [WorkerParameters.RuntimeExtras] object
     */
    fun startWorkWithParameters(
        workSpecId: IdWrapper,
        runtimeExtras: WorkerParameters.RuntimeExtras?,
    )

    /**
     * Interrupt work on a given WorkSpec
     *
     * @param workSpecId The WorkSpec identifier to interrupt work on
     * @param reason The reason for stopping work
     */
    fun interruptWork(workSpecId: IdWrapper, reason: Int)

}
