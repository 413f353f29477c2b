package unnamed

/** A module the manager can pick on the dashboard stats screen (ModuleID, ModuleClientName). */
data class ModuleItem(val moduleId: Int, val moduleName: String)
