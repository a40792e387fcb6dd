package unnamed;

/**
 * Gives the modification time of a source file, or null when unknown.
 */
interface ModifiedTimeSource2 {
    Long modifiedTime(SourceFile file);
}
