package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the date field editable when the checkbox is selected
 */
class ReadOnlyCheckListener implements ActionListener {

   /**
    * Frame whose date field follows the checkbox state.
    */
   final ExportDialog frame;

   ReadOnlyCheckListener(ExportDialog frame) {
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e) {
      // The field is editable exactly while the box is checked; unchecking makes it read-only
      // again but keeps its text.
      frame.dateField.setEditable(frame.setDatesBox.isSelected());
   }
}
