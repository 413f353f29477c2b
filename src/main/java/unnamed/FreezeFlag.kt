package unnamed

/** Whether a MutablePreferences may still be changed; set once it is handed back as frozen. */
class FreezeFlag(@Volatile var isFrozen: Boolean)
