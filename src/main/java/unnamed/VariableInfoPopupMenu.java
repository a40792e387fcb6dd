/*
 * Popup menu that rebuilds itself on every show: three items give the variable's name, type text
 * and class, then ParamDialog.createSetItem entries offer preset values for the component.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

final class VariableInfoPopupMenu extends JPopupMenu {
  final String name;
  final String typeAsString;
  final Class classType;
  final JComponent compo;
  
  VariableInfoPopupMenu(final String name, final String typeAsString, final Class classType, final JComponent compo) {
    super();
    this.name = name;
    this.typeAsString = typeAsString;
    this.classType = classType;
    this.compo = compo;
  }
  
  @Override
  public final void show(final Component invoker, final int x, final int y) {
    // Clearing first keeps repeated shows from piling up items, and the time presets are computed
    // at show time rather than at construction.
    this.removeAll();
    this.add("varName: " + this.name);
    this.add("Type: " + this.typeAsString);
    this.add("classType: " + this.classType);
    this.addSeparator();
    this.add(ParamDialog.createSetItem(System.currentTimeMillis(), "current time (ms)", this.compo));
    // 86400000 ms is 24*60*60*1000, one day, so these two presets are now plus one day and now
    // minus one day.
    this.add(ParamDialog.createSetItem(System.currentTimeMillis() + 86400000L, "tomorrow (ms)", this.compo));
    this.add(ParamDialog.createSetItem(System.currentTimeMillis() - 86400000L, "yesterday (ms)", this.compo));
    this.add(ParamDialog.createSetItem(Integer.MIN_VALUE, "integer min", this.compo));
    this.add(ParamDialog.createSetItem(Integer.MAX_VALUE, "integer max", this.compo));
    this.add(ParamDialog.createSetItem(Long.MIN_VALUE, "long min", this.compo));
    this.add(ParamDialog.createSetItem(Long.MAX_VALUE, "long max", this.compo));
    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one;
    // the literal below is the smallest positive normal double, equal to Double.MIN_NORMAL.
    this.add(ParamDialog.createSetItem(Double.MIN_VALUE, "double min", this.compo));
    this.add(ParamDialog.createSetItem(Double.MAX_VALUE, "double max", this.compo));
    this.add(ParamDialog.createSetItem(2.2250738585072014E-308D, "double min normal", this.compo));
    super.show(invoker, x, y);
  }
}
