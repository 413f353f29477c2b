/*
 * Copies an Intent's data URI, action and MIME type into an IntentInfo.
 */
package unnamed

import android.content.Intent

object IntentMapper {
    fun fromIntent(intent: Intent): IntentInfo {
        return IntentInfo(
            uri = intent.data,
            action = intent.action,
            type = intent.type,
        )
    }
}
