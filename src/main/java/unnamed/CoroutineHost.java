/*
 * Abstract base that only marks subclasses as Kotlin coroutine scopes.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public abstract class CoroutineHost implements CoroutineScope {
}
