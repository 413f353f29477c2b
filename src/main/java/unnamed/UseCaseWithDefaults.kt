/*
 * A use case whose isMandatory always returns true; the remaining arguments go to UseCaseBase.
 */
package unnamed

class UseCaseWithDefaults(
    useCases: List<Int>,
    effect: UseCaseEffect? = null,
    effects: List<UseCaseEffect> = emptyList()
) : UseCaseBase(useCases, effect, effects){
    private val explicit = true

    override fun isMandatory() = explicit
    
}
