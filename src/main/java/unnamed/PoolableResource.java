/*
 * Wraps a Glide Resource in a pooled object whose real recycling can be held back while it is
 * locked. obtain takes a wrapper from a pool of up to 20 and locks it around the given resource. A
 * recycle call while locked only marks the wrapper; unlock then performs that pending recycle.
 * Once recycled and unlocked, the inner resource is recycled and the wrapper returns to the pool
 * for reuse.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public final class PoolableResource<Z> implements Resource<Z>, ObjectPools.Poolable {

    public static final ObjectPool<PoolableResource<?>> POOL = ObjectPools.newPool(
            20,
            new ObjectPools.Factory<PoolableResource<?>>() {
                @Override
                public PoolableResource<?> create() {
                    return new PoolableResource<>();
                }
            });

    @SuppressWarnings("unchecked")
    public static <Z> PoolableResource<Z> obtain(Resource<Z> resource) {
        // Fails if the pool yields nothing; the cast is unchecked because the pool holds
        // wildcard-typed wrappers.
        PoolableResource<Z> result = (PoolableResource<Z>) Checks.checkNotNull(POOL.acquire());
        result.init(resource);
        return result;
    }

    /**
     * Checked at the start of recycle and unlock.
     */
    public final ResourceStateVerifier stateVerifier = ResourceStateVerifier.newInstance();

    public Resource<Z> resource;
    public boolean isRecycled;
    public boolean isLocked;

    public final void init(Resource<Z> resource) {
        this.isRecycled = false;
        // Every newly obtained wrapper starts locked, so a recycle before unlock is deferred.
        this.isLocked = true;
        this.resource = resource;
    }

    private void releaseToPool() {
        // Drops the inner resource before pooling so the reused wrapper does not keep it
        // reachable.
        resource = null;
        POOL.release(this);
    }

    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.verify();
        isRecycled = true;
        // While locked, only the flag is set; the inner resource is recycled later by unlock.
        if (!isLocked) {
            resource.recycle();
            releaseToPool();
        }
    }

    public synchronized void unlock() {
        stateVerifier.verify();
        // A second unlock without a new obtain throws.
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            recycle();
        }
    }

    @Override
    public ResourceStateVerifier getStateVerifier() {
        return stateVerifier;
    }
}
