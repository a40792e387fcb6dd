/*
 * Unchecked Error subclass that adds no fields, constructors or methods.
 */
package unnamed;

final class TaskAbortedError extends Error {
}
