package unnamed

/**
 * Key read by the getter below, with null as the fallback value.
 */
@JvmField val captureRequestConfiguratorKey = ConfigOption.create("camerax.core.appConfig.captureRequestConfigurator", CaptureRequestConfigurator::class.java)

// The stored option is only passed on for checking; no configurator is returned.
val CameraXConfigProvider.captureRequestConfigurator: CaptureRequestConfigurator?
	get() {
		OptionValueCheck.check(config.retrieveOption(captureRequestConfiguratorKey, null))
		return null
	}
