/*
 * Looks up a file's external-change time in the owning filter's tracker, returning null when the
 * tracker has no positive timestamp for it.
 */
package unnamed;

class ChangeTimeLookup implements ModifiedTimeSource2 {
    final ExternalChangesFilter owner;

    ChangeTimeLookup(ExternalChangesFilter owner) {
        this.owner = owner;
    }

    @Override
    public Long modifiedTime(SourceFile file) {
        if (owner.fileTimes.getTimestamp(file.getQualifiedName()) > 0)
            return owner.fileTimes.getTimestamp(file.getQualifiedName());

        return null;
    }
}
