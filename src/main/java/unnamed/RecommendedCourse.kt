/*
 * Describes one recommended course as immutable data: ids, display text, scheduling and expiry
 * strings, a Unix timestamp, status flags, attempt counts, a score and profile images typed only
 * as Any.
 */
package unnamed

import java.util.ArrayList

data class RecommendedCourse(
	val broadcastId: Int,
	val moduleId: Int,
	val title: String,
	val courseImage: String?,
	val createdBy: String,
	val tagId: Int,
	val subTagId: Int,
	val typeId: Int,
	val type: String,
	val timeLimit: String,
	val archiveDate: String?,
	val contentScheduling: String,
	val contentExpiry: String?,
	val unixTimestamp: Long,
	val isMandatory: Boolean,
	val isRead: Boolean,
	val isCertified: Boolean,
	val isQuiz: Boolean,
	val createdAt: String,
	val topicsCount: Int,
	val attemptLimit: Int,
	val attemptCount: Int,
	val result: String,
	val scorePercentage: Double,
	val totalEmployeesAttempted: Int,
	val ProfileImages: ArrayList<Any>
)
