package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddArrowAction implements ActionListener {
    
    final MainFrame2 frame;

    AddArrowAction(MainFrame2 frame) {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The arrow panel itself is built by addArrowPanel.
        frame.addArrowPanel();
    }
}
