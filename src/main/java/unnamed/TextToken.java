package unnamed;

/** A colored token representing a fragment of text. */
public final class TextToken extends ColoredNode {
  final String text;
  public int level = 1;

  /** Construct a text token with content and level. */
  public TextToken(String text, int level) {
    // Label is empty with style "W"; toString shows the stored text instead.
    super("", "W", Palette.defaultColor, true);
    this.text = text;
    this.level = level;
  }

  /** Return the token text. */
  @Override
  public String toString() {
    return text;
  }
}
