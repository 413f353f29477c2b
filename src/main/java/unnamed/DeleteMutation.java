/*
 * Mutation with a null result whose apply and applyTransformResult both pass the document to n
 * before updating it through i(...).
 */
package unnamed;

public final class DeleteMutation extends MutationBase {
    public DeleteMutation(Context2 key, Key precondition) {
        super(key, precondition);
    }

    @Override
    public mp2 apply(MutationVisitor document, mp2 previousMask, Options timestamp) {
        this.n(document);
        // When h() accepts the document, it is updated at its current version and null is
        // returned; otherwise previousMask is passed through unchanged.
        if (this.h().e(document)) {
            document.i(document.getVersion()).s();
            return null;
        } else {
            return previousMask;
        }
    }

    @Override
    public void applyTransformResult(final MutationVisitor document, TransformResult transformResult) {
        this.n(document);
        // Transform results count as a broken invariant for this type and are reported through
        // Checks.c with this message.
        Checks.c(transformResult.a().isEmpty(), "Transform results received by DeleteMutation.");
        document.i(transformResult.b()).r();
    }

    @Override
    public mp2 getResult() {
        return null;
    }

    /**
     * Matches on the exact class, not instanceof, so a subclass instance never equals a
     * DeleteMutation.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && DeleteMutation.class == other.getClass()) {
            DeleteMutation that = (DeleteMutation) other;
            return this.i(that);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.j();
    }

    @Override
    public String toString() {
        return "DeleteMutation{" + this.k() + "}";
    }
}
