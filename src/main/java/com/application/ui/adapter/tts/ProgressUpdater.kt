/*
 * Refreshes the sheet's timer label on the UI thread from elapsedMs, showing only the elapsed
 * mm:ss when the total is "00:00" and "elapsed / total" otherwise.
 */
package com.application.ui.adapter.tts

class ProgressUpdater(private val context: TtsBottomSheet, private val totalTime: String) :
    Runnable {
    override fun run() {
        val mins = context.elapsedMs / 60000
        val secs = (context.elapsedMs / 1000 % 60)
        val current = String.format("%02d:%02d", mins, secs)
        when (totalTime) {
            "00:00" -> {
                when (current) {
                    "00:00" -> context.getBinding.ttsTimer.text = ""
                    else -> context.getBinding.ttsTimer.text = current
                }
            }

            else -> {
                // Redraws only on whole seconds or at the clamped end: 3000 ms redraws, 3100 ms
                // does not.
                if (context.elapsedMs % 1000 == 0L|| context.elapsedMs == context.durationMs) {
                    context.getBinding.ttsTimer.text = "$current / $totalTime"
                }
            }
        }
    }

}
