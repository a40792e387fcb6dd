package unnamed;

/**
 * Per-project history, held by ProjectSettings (getHistoryStore).
 */
public final class HistoryStore {
}
