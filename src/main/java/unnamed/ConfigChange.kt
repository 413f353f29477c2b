/*
 * Carries a landscape flag plus an optional Configuration, set only by the secondary constructor.
 */
package unnamed

import android.content.res.Configuration

class ConfigChange(val landscape: Boolean)
{
    constructor(landscape: Boolean, configuration: Configuration) : this(landscape) {
        this.configuration = configuration
    }

    var configuration: Configuration? = null
}
