/*
 * Pairs a lint flag name with the combo box that chooses its state.
 */
package unnamed;

import javax.swing.JComboBox;

class XlintFlagRow {

    final String flagName;
    final JComboBox choice;

    XlintFlagRow(String flagName, JComboBox choice) {
        this.flagName = flagName;
        this.choice = choice;
    }

}
