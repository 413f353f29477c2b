package unnamed

import android.adservices.measurement.MeasurementManager
import android.content.Context

/**
 * Compatibility wrapper for [MeasurementManager].
 */
class MeasurementManagerCompat(context: Context) :
    wr4(MeasurementManager.get(context))
