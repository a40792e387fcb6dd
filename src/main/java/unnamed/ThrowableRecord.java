package unnamed;

/**
 * Pairs a value with a throwable.
 */
public final class ThrowableRecord {
  public Object value;
  public Throwable throwable;
  /**
   * threadId stays -1 until a caller sets it.
   */
  public long threadId = -1;

  public ThrowableRecord(Object value, Throwable throwable) {
    this.value = value;
    this.throwable = throwable;
  }
}
