/*
 * Bundles use-case and attached-surface stream spec maps with a maximum frame rate.
 */
package unnamed

data class SurfaceStreamSpecQueryResult(
  val useCaseStreamSpecs: Map<*, *>,
  val attachedSurfaceStreamSpecs: Map<*, *>,
  val maxSupportedFrameRate: Int,
)
