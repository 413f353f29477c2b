/*
 * Reads codes through the camera, takes an employee ID from each one and sends it as an attendance
 * request, then shows the result to the user. onCreate reads the extras, sets up the toolbar and
 * asks CameraX for a provider. When the provider is ready, bindCamera attaches a preview and an
 * analyzer that passes frames to analyzeFrame on one background thread. A detected code then goes
 * through onBarcodesDetected, processBarcode and submitAttendance to showAttendanceResult. The
 * isScanning flag blocks new codes while one is handled and for a pause afterwards.
 */
package com.application.ui.kotlin.activity.scanner

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Size
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView

import com.application.beans.Actions
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseActivity
import com.application.utils.ApplicationLoader

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.ApiRequestFactory
import unnamed.ApiRequestTask
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import unnamed.EdgeToEdgeHelper
import org.json.JSONException
import unnamed.JsonObject2
import unnamed.LoadingDialog2
import unnamed.Logger
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.application.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class NewQRCodeScannerActivity : BaseActivity() {
    private var toolbar: Toolbar? = null
    private var titleView: AppCompatTextView? = null
    private var backButton: ImageView? = null

    private var eventId: String? = null
    private var title: String? = null
    private var moduleId: String? = null

    /**
     * Runs the frame analyzer on a single thread. It must exist before bindCamera passes it to
     * setAnalyzer, and onDestroy shuts it down.
     */
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    private var isSubmitting: Boolean = false
    /**
     * Set to true as soon as a non-empty code is taken. While it is true, analyzeFrame drops
     * frames and onBarcodesDetected returns early. It is reset at once for bad data, no network or
     * an exception, after 2000 ms for a repeated code, and after 2500 ms once a server result is
     * shown.
     */
    private var isScanning: Boolean = false

    private var scanFrame: View? = null
    /**
     * Built on the first layout pass in onResume, cancelled in onPause and started again on each
     * later resume.
     */
    var scannerAnimator: ObjectAnimator? = null
    var scannerBar: View? = null
    private var loadingDialog: LoadingDialog2? = null

    /**
     * Raw values the server has accepted, checked before any request so a repeat shows the
     * already-marked message instead.
     */
    private val scannedCodes = mutableSetOf<String>()
    /**
     * The raw value whose request is in flight. showAttendanceResult adds it to scannedCodes only
     * on success.
     */
    private var pendingCode: String? = null
    private lateinit var previewView: PreviewView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_qrcode_scanner)

        // Finishes with the exit transition, the same path the home item takes. The toolbar's back
        // view calls onBackPressed, which reaches this callback through the dispatcher.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    ActivityUtils.applyExitTransition(this@NewQRCodeScannerActivity)
                }
            },
        )
        // Must run before setupToolbar, which reads title.
        readIntentExtras()
        setupToolbar()

        scanFrame = findViewById(R.id.frame_container)
        scannerBar = findViewById(R.id.laser_bar)
        previewView = findViewById(R.id.barcodePreview)

        cameraExecutor = Executors.newSingleThreadExecutor()
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so the camera is bound on the main thread.
        cameraProviderFuture.addListener(
            { onCameraProviderReady() },
            ContextCompat.getMainExecutor(this))
        EdgeToEdgeHelper.applyToWindow(window, findViewById(R.id.coordinatorLayout))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards the lateinit field in case onCreate did not reach the point where the executor is
        // created.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            ActivityUtils.applyExitTransition(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops the laser animation while the screen is not visible.
        scannerAnimator?.cancel()
    }

    public override fun onResume() {
        super.onResume()
        try {
            // The animator stopped in onPause starts again; the first one is built once laid out.
            if (scannerAnimator != null) scannerAnimator!!.start()
            else scanFrame!!.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    public override fun onGlobalLayout() {
                        // The listener is removed first so the animator is built only once, on the
                        // first layout.
                        scanFrame!!.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        scanFrame!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Example: a frame at y = 200 with height 600 sweeps the bar from 200 to
                        // 800 and back, 3000 ms each way, with no end.
                        scannerAnimator =
                            ObjectAnimator.ofFloat(scannerBar, "translationY", scanFrame!!.y, scanFrame!!.y + scanFrame!!.height)
                        scannerAnimator!!.repeatMode = ValueAnimator.REVERSE
                        scannerAnimator!!.repeatCount = ValueAnimator.INFINITE
                        scannerAnimator!!.interpolator = AccelerateDecelerateInterpolator()
                        scannerAnimator!!.duration = 3000
                        scannerAnimator!!.start()
                    }
                },
            )
            // This is inside the try, so if the animation setup throws, the screen is not tracked
            // on that resume and the error is logged.
            AnalyticsTracker.trackScreen("QR Scanner", this)
        } catch (e: Exception) {
            Logger.exception(TAG, e)
        }
    }

    // Binds the preview and the frame analysis use cases to this activity
    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val cameraSelector =
            CameraSelector.Builder()
                .requireLensFacing(1)
                .build()
        val preview =
            Preview.Builder()
                .build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val imageAnalysis =
            ImageAnalysis.Builder()
                .setTargetResolution(Size(1200, 720))
                .setBackpressureStrategy(0)
                .build()
        // analyzeFrame runs on cameraExecutor, one frame at a time. CameraX delivers no further
        // frames until each ImageProxy is closed.
        imageAnalysis.setAnalyzer(cameraExecutor) {
            it.let { analyzeFrame(it) }
        }
        // Releases any earlier bound use cases so binding again does not conflict.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
    }

    private fun analyzeFrame(imageProxy: ImageProxy) {
        // Frames that arrive while a code is being handled are closed and dropped without
        // decoding.
        if (isScanning) {
            imageProxy.close()
            return
        }
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            val options =
                BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(0)
                    .build()

            // A new scanner client is made for each frame, and the complete listener closes it
            // together with the frame.
            val scanner = BarcodeScanning.getClient(options)
            val task =
                scanner.process(inputImage)

            // isScanning is checked again because another frame's result may have set it after
            // this frame was accepted.
            task.addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty() && !isScanning) {
                    onBarcodesDetected(barcodes)
                }
            }
            task.addOnFailureListener { e ->
                Logger.error(TAG, "Barcode scanning failed: $e")
            }
            // Runs after either success or failure, so the frame and the scanner are closed once
            // decoding ends.
            task.addOnCompleteListener {
                imageProxy.close()
                scanner.close()
            }
        } else {
            imageProxy.close()
        }
    }

    private fun onBarcodesDetected(barcodes: List<Barcode>) {
        if (isScanning || barcodes.isEmpty()) return
        // The dialog is built once and reused for every later scan.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog2(this)
            loadingDialog?.let {
                it.setPrimaryColor(resources.getColor(R.color.colorPrimary))
                it.setMessage("Requesting...")
                it.setMessageColor(resources.getColor(R.color.white))
                it.setBackgroundColor(ApplicationLoader.getInstance().resources.getColor(R.color.black))
                it.setSize(AppUtils.getScreenHeight() / 2)
            }
        }

        // Takes the first code with a non-empty raw value and ignores the rest. If every value is
        // null or empty, isScanning stays false and scanning goes on.
        for (barcode in barcodes) {
            val rawValue = barcode.rawValue
            if (rawValue.isNullOrEmpty()) continue
            isScanning = true

            // A code already accepted is not sent again. Scanning resumes after 2000 ms.
            if (scannedCodes.contains(rawValue)) {
                showAlreadyMarked(rawValue)
                Handler(Looper.getMainLooper()).postDelayed({ isScanning = false }, 2000)
                return
            }
            // The code is recorded only once the server accepts the attendance, so a code whose
            // data is invalid or whose request fails can be scanned again. The set is held only in
            // memory, so it starts empty for each new activity instance.
            pendingCode = rawValue
            processBarcode(rawValue)
            break
        }
    }

    private fun processBarcode(rawValue: String?) {
        try {
            // Expects a JSON object. For example, {"EmployeeID":"E12"} submits "E12". A missing or
            // empty field shows "Invalid QR data", and a parse failure reported as JSONException
            // shows "Invalid QR format". Both cases re-enable scanning at once.
            val obj = JsonObject2(rawValue)
            val employeeId = obj.optString("EmployeeID", "")

            if (employeeId.isNotEmpty()) {
                submitAttendance(employeeId)
            } else {
                loadingDialog?.dismissWithError()
                isScanning = false
                ActivityUtils.showError(this, "Invalid QR data")
            }
        } catch (e: JSONException) {
            Logger.error(TAG, "Invalid barcode data: $e")
            loadingDialog?.dismissWithError()
            isScanning = false
            ActivityUtils.showError(this, "Invalid QR format")
        }
    }

    private fun submitAttendance(employeeId: String?) {
        try {
            if (TextUtils.isEmpty(employeeId)) return

            val requestData =
                ApiRequestFactory.buildBroadcastAttendanceRequest(
                    eventId,
                    moduleId,
                    "0",
                    employeeId,
                    Actions.getInstance().getAttended(),
                    "1",
                )

            // With no network the dialog is never shown and scanning is re-enabled at once, so the
            // same code can be tried again.
            if (AppUtils.isNetworkConnected()) {
                isSubmitting = true
                loadingDialog?.show()

                val asyncTask =
                    ApiRequestTask(
                        this,
                        false,
                        LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getAppContext().resources.getString(R.string.app_loader_requesting)),
                        requestData,
                        "https://portal.example/api/statistics",
                        1,
                        TAG,
                    )
                // The request runs on the shared thread pool.
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null)

                // Handle the result after a short delay
                asyncTask.setOnResponseListener { result: String? ->
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // Runs on the main thread 500 ms after the response, where the dialog
                            // and toasts can be shown.
                            showAttendanceResult(result)
                        },
                        500,
                    )
                }
            } else {
                isScanning = false
                ActivityUtils.showError(this, "No Internet Connection")
            }
        } catch (e: Exception) {
            isScanning = false
            Logger.exception(TAG, e)
        }
    }

    private fun showAttendanceResult(result: String?) {
        isSubmitting = false
        // Both a success and a bad-request result count as accepted. The dialog is hidden and the
        // pending code is recorded, so scanning it again shows the already-marked message.
        if (AppUtils.isSuccessOrBadRequest(result)) {
            loadingDialog?.hide()
            pendingCode?.let { scannedCodes.add(it) }
            var message = LanguagesKeySet.getInstance().getApp_event_attendance_marked("Attendance marked!")
            try {
                // If the response has data.EmployeeName, for example "Ana", the message becomes
                // "Attendance marked for Ana". Any parse error keeps the default message.
                val `object` = JsonObject2(result)
                val data = `object`.optJSONObject("data")
                if (data != null) {
                    val employeeName = data.optString("EmployeeName")

                    if (!employeeName.isNullOrEmpty()) {
                        message = "Attendance marked for $employeeName"
                    }
                }
            } catch (_: Exception) {
            }
            ActivityUtils.showSuccess(this, message)
        } else {
            // On failure the code is not recorded, so it can be scanned again. A toast appears
            // only if a message can be taken from the result.
            loadingDialog?.dismissWithError()
            val errorMessage = AppUtils.extractMessageSafe(result)
            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }

        // Both outcomes wait 2500 ms before accepting the next code, which keeps the same code
        // from being read again at once.
        Handler(Looper.getMainLooper()).postDelayed({ this.isScanning = false }, 2500)
    }

    /**
     * Leaves isScanning unchanged. The caller schedules the reset.
     */
    private fun showAlreadyMarked(data: String?) {
        loadingDialog?.dismissWithError()
        Logger.error(TAG, "This code is already scanned: $data")
        val message = LanguagesKeySet.getInstance().getApp_event_attendance_already_marked("Attendance already marked!")
        Toast.makeText(
            this,
            message,
            Toast.LENGTH_SHORT,
        ).show()
    }

    /**
     * Any extra may be missing, which leaves its field null. A null title falls back to the
     * default in setupToolbar.
     */
    private fun readIntentExtras() {
        try {
            val intent = intent
            eventId = intent.getStringExtra("id")
            title = intent.getStringExtra("title")
            moduleId = intent.getStringExtra("moduleId")
        } catch (e: Exception) {
            Logger.exception(TAG, e)
        }
    }

    private fun onCameraProviderReady() {
        try {
            val cameraProvider = cameraProviderFuture.get()
            bindCamera(cameraProvider)
        } catch (e: Exception) {
            Logger.exception(TAG, e)
        }
    }

    private fun setupToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar)
            titleView = findViewById(R.id.title)

            // Uses the title from the intent when it is non-empty, otherwise a localized default.
            if (!TextUtils.isEmpty(title)) {
                titleView!!.text = title
            } else {
                val defaultTitle = LanguagesKeySet.getInstance().getApp_event_attendance_qr_code_scanner("QR Code Scanner")
                titleView!!.text = defaultTitle
            }

            backButton = findViewById(R.id.back)
            // Goes through onBackPressed, so the registered callback finishes the activity with
            // the exit transition.
            backButton!!.setOnClickListener { onBackPressed() }
        } catch (e: Exception) {
            Logger.exception(TAG, e)
        }
    }

    companion object {
        private val TAG: String = NewQRCodeScannerActivity::class.java.simpleName
    }
}
