package unnamed

import android.app.Application

/** What a certificate list view model is built from: the application and where it loads from. */
class CertificateViewModelFactory(
    val application: Application,
    val repository: CertificateDataSource
)
