/*
 * Loads an employee's certificates, either all of them or filtered, as a flow of QueryParams; each
 * row's share taps go to onShareFile.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.flow.Flow

interface CertificateDataSource {
    suspend fun fetchCertificates(id: String, onShareFile: (View, CertificateData) -> Unit): Flow<QueryParams>

    suspend fun fetchCertificatesWithFilters(
        id: String,
        genderType: String,
        positionType: String,
        onShareFile: (View, CertificateData) -> Unit
    ): Flow<QueryParams>
}
