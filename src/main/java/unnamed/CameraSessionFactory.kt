package unnamed

import android.util.Range

/**
 * Implementations must supply createSessionConfig; configureSurfaceManager is optional.
 */
interface CameraSessionFactory {

    /**
     * Hands the surface manager to the factory; does nothing by default.
     */
    
    fun configureSurfaceManager(cameraDeviceSurfaceManager: DeviceSurfaceManager) {
        //Skipping the configuration of surface objects
    }
    /*
    * General session creation is dependent on the specific session factory
    */
    fun createSessionConfig(
        cameraId: Int,
        cameraInfoInternal: ConfigBuilder,
        newUseCases: List<CameraUseCase>,
        attachedUseCases: List<CameraUseCase>,
        cameraConfig: SessionCallback,
        isConcurrentCameraModeOn: Int,
        targetFrameRate: Range<Int>,
        isPreviewStabilized: Boolean,
        isUltraHdrOn: Boolean
    ) : SessionConfigResult
    
    companion object {
        /**
         * This keeps the no-op configureSurfaceManager.
         */
        @JvmField
        val DEFAULT_FACTORY = object : CameraSessionFactory {
            override fun createSessionConfig(
                cameraId: Int,
                cameraInfoInternal: ConfigBuilder,
                newUseCases: List<CameraUseCase>,
                attachedUseCases: List<CameraUseCase>,
                cameraConfig: SessionCallback,
                isConcurrentCameraModeOn: Int,
                targetFrameRate: Range<Int>,
                isPreviewStabilized: Boolean,
                isUltraHdrOn: Boolean
            ): SessionConfigResult {
                // Every argument is ignored. Each call returns a new SessionConfigResult built
                // with no arguments, whatever use cases or frame rate are passed.
                return SessionConfigResult()
            }
            // other overrides default

        }

    }
}
