/*
 * Abstract subtype of BarrierBase that declares no members of its own.
 */
package unnamed;

public abstract class BaseInsetBarrier extends BarrierBase {}
