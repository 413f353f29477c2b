/*
 * Holds one icon's numeric id, name and remote URL as immutable values.
 */
package unnamed

data class Icon(
	val IconID: Int,
	val IconName: String,
	val IconRemoteURL: String,
)
