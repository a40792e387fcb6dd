/*
 * Runnable that gives the line panel a fixed tint while it holds any messages, and the
 * look-and-feel label background otherwise.
 */
package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

class PanelBackgroundUpdater implements Runnable {
    final LinePanel panel;

    PanelBackgroundUpdater(final LinePanel panel){
        this.panel = panel;
    }

    public void run(){
        if(panel.messages.size() > 0 ){
            panel.setBackground(new Color(0xFFF5F5));

        }else{
            panel.setBackground(UIManager.getColor("Label.background"));

        }
    }


}
