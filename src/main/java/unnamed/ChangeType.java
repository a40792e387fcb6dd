package unnamed;

/**
 * Kind of a diff entry; the css class names the style of its span in the html views.
 */
public enum ChangeType {
  NONE("none"), ADD("add"), REMOVE("remove");

  private final String cssClass;

  ChangeType(String cssClass) {
    this.cssClass = cssClass;
  }

  public String getCssClass() {
    return cssClass;
  }
}
