/*
 * Carries an enabled flag and, only with the second constructor, a Configuration; otherwise config
 * stays null.
 */
package unnamed

import android.content.res.Configuration

class ConfigChangeEvent {

    val enabled: Boolean

    var config: Configuration? = null

    constructor(enabled: Boolean) {
        this.enabled = enabled
    }
    constructor(enabled: Boolean, newConfig: Configuration) {
        this.enabled = enabled
        this.config = newConfig
    }
}
