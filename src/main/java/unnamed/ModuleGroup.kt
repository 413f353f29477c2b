package unnamed

import com.application.beans.ModuleConfig

/** A group of the home screen's explore section, with its modules. */
data class ModuleGroup(
    val groupId: Int,
    val groupName: String,
    val groupType: String,
    val icon: Icon,
    val priority: Int,
    val modules: ArrayList<ModuleConfig>
)
