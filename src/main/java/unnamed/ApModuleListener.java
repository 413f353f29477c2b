package unnamed;

/** Implemented by the home activity that hosts the module list fragment. */
public interface ApModuleListener {
}
