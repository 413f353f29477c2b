/*
 * Holds one remote change: a snapshot version, maps of target changes, target mismatches and
 * document updates, and a set of resolved limbo documents. All five are set once by the
 * constructor and exposed through getters. The constructor stores the maps and set as given, with
 * raw types, so whoever builds the event decides their key and value types. toString prints all
 * five fields.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class RemoteEvent {

    public final SnapshotVersion snapshotVersion;
    public final Map targetChanges;
    public final Map targetMismatches;
    public final Map documentUpdates;
    public final Set resolvedLimboDocuments;

    public final Map getDocumentUpdates() {
        return documentUpdates;
    }

    public final Set getResolvedLimboDocuments() {
        return resolvedLimboDocuments;
    }

    public final SnapshotVersion getSnapshotVersion() {
        return snapshotVersion;
    }

    public final Map getTargetChanges() {
        return targetChanges;
    }

    public final Map getTargetMismatches() {
        return targetMismatches;
    }

    @Override
    public String toString() {
        return "RemoteEvent{snapshotVersion=" + snapshotVersion + ", targetChanges=" + targetChanges + ", targetMismatches=" + targetMismatches + ", documentUpdates=" + documentUpdates + ", resolvedLimboDocuments=" + resolvedLimboDocuments + '}';
    }

    public RemoteEvent(SnapshotVersion snapshotVersion, Map targetChanges, Map targetMismatches, Map documentUpdates, Set resolvedLimboDocuments) {
        this.snapshotVersion = snapshotVersion;
        this.targetChanges = targetChanges;
        this.targetMismatches = targetMismatches;
        this.documentUpdates = documentUpdates;
        this.resolvedLimboDocuments = resolvedLimboDocuments;
    }
}
