/*
 * Shared by the inherited, deprecated and public checkboxes: any toggle applies all three current
 * states to the model at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParamOptionListener implements ActionListener {
    final ArgumentsDialog owner;

    ParamOptionListener(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.model.applyFilter(owner.inheritedCheck.isSelected(), owner.deprecatedCheck.isSelected(),
                owner.publicCheck.isSelected());
    }
}
