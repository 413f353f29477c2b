/*
 * Loads certificates through CertificateApi and exposes each request as a cold Flow of QueryParams
 * states, so the request runs again on every collection. Both methods emit an empty state first,
 * then exactly one more state: a list of share items, a no-data text, a status pair parsed from
 * the error body, or a generic error text. Each share item wraps one mapped certificate with a
 * localized share text and a callback that reports the tapped view together with that item's own
 * certificate.
 */
package unnamed

import com.application.R
import android.content.Context
import android.view.View
import com.application.beans.LanguagesKeySet
import com.application.utils.ApplicationLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CertificateRepository(
    private val context: Context,
    private val api: CertificateApi
) : CertificateDataSource {
    override suspend fun fetchCertificates(
        id: String,
        onShareFile: (View, CertificateData) -> Unit
    ): Flow<QueryParams> = flow {
        // Initial state emitted before the request is made
        emit(QueryParams.EmptyQuery())
        val response = api.getCertificates(id)
        if (response.isSuccessful) {
            val responseBody = response.body()
            // The `== true` check is false when the body or its certificate list is null, so such
            // responses skip both the item and no-data branches.
            if (responseBody?.certificates?.isNotEmpty() == true) {
                // Each certificate goes through toModel before wrapping, and the share text is
                // looked up again for every item.
                val items = responseBody.certificates.map { it.toModel() }.map {
                    // The item's callback drops its first argument and passes only the view,
                    // paired with the certificate this item was built from, so the caller learns
                    // which certificate to share.
                    CertificateShareItem(
                        context = context,
                        certificateData = it,
                        shareTxt = LanguagesKeySet.getInstance()
                            .getApp_certificate_share(ApplicationLoader.getInstance().getString(R.string.app_name)),
                        onShareFile = { _, view -> onShareFile(view, it) }
                    )
                }
                emit(QueryParams.ItemsQuery(items))
            } else if (responseBody?.certificates?.isEmpty() == true)
                // Reached only for a successful response with a non-null, empty list; a null body
                // or list falls through to the generic error below.
                emit(QueryParams.StringPairQuery(context.getString(R.string.app_there_is_no_data_available)))
            else
                emit(QueryParams.StringPairQuery(context.getString(R.string.app_an_error_occur_try_again_later)))
        } else {
            // If the error body is missing or the parser returns null, the generic error text is emitted.
            // The parsed pair goes in swapped, with second before first.
            val statusPair = response.errorBody()?.parseStatusPair()
            if (statusPair != null)
                emit(QueryParams.StringPairQuery(statusPair.second, statusPair.first))
            else
                emit(QueryParams.StringPairQuery(context.getString(R.string.app_an_error_occur_try_again_later)))
        }
    }

    /**
     * Follows the same state sequence as fetchCertificates but sends gender and position filters
     * with the request.
     */
    override suspend fun fetchCertificatesWithFilters(
        id: String,
        genderType: String,
        positionType: String,
        onShareFile: (View, CertificateData) -> Unit
    ): Flow<QueryParams> = flow {
        // Initial state emitted before the request is made
        emit(QueryParams.EmptyQuery())
        val response = api.getCertificatesWithFilters(id, genderType, positionType)
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody?.certificates?.isNotEmpty() == true) {
                val items = responseBody.certificates.map { it.toModel() }.map {
                    CertificateShareItem(
                        context = context,
                        certificateData = it,
                        shareTxt = LanguagesKeySet.getInstance()
                            .getApp_certificate_share(ApplicationLoader.getInstance().getString(R.string.app_name)),
                        onShareFile = { _, view -> onShareFile(view, it) }
                    )
                }
                emit(QueryParams.ItemsQuery(items))
            } else if (responseBody?.certificates?.isEmpty() == true)
                // Unlike the unfiltered query, the no-data text here is passed through a localized
                // template before emitting.
                emit(
                    QueryParams.StringPairQuery(
                        LanguagesKeySet.getInstance()
                            .getApp_we_are_unable_to_find_data_that(context.getString(R.string.app_there_is_no_data_available))
                    )
                )
            else
                emit(QueryParams.StringPairQuery(context.getString(R.string.app_an_error_occur_try_again_later)))
        } else {
            // As in fetchCertificates, a missing error body or a null parse result leads to the
            // generic error text.
            val statusPair = response.errorBody()?.parseStatusPair()
            if (statusPair != null)
                emit(QueryParams.StringPairQuery(statusPair.second, statusPair.first))
            else
                emit(QueryParams.StringPairQuery(context.getString(R.string.app_an_error_occur_try_again_later)))
        }
    }
}
