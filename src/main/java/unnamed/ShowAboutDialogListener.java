/*
 * Action listener that shows an HTML-formatted information dialog over the owner's main window and
 * then calls GerminationModel.install on that window. The message is built by concatenating fixed
 * string pieces, and the dialog title is also a fixed string.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Displays "About" message.
 */
class ShowAboutDialogListener
   implements ActionListener {
         final ZoomDialog owner;

         ShowAboutDialogListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            // Because the message starts with an html tag, Swing renders it as HTML, so line
            // breaks come from the br and p tags rather than from newline characters. The call is
            // modal and returns only after the user closes the dialog.
            JOptionPane.showMessageDialog(owner.mainWindow, "<html><body>"+
                     "<h2>tIDE -- a java iIDE</h2>"+
                     "<p>To the memory of my wife Anna, died 2013-10-04, from a rare condition (vEDS), aged 40."+
                     "<p>" +
                     "<h3>Copyright (c) 2005-2015 Jan Novak (jan.novak@mail.example)<br>" +
                     "Homepage:  http://homepage.example/</h3>"+
                     "<p><small>This program is free software; you can redistribute it and/or modify it" +
                     "<br>under the terms of the GNU General Public License as published by the Free"+
                     "<br>Software Foundation; either version 2 of the License, or (at your option)" +
                     "<br>any later version.</small></p><p><small>" +
                     "<br>This program is distributed in the hope that it will be useful, but WITHOUT"+
                     "<br>ANY WARRANTY; without even the implied warranty of MERCHANTABILITY or" +
                     "<br>FITNESS FOR A PARTICULAR PURPOSE. See the GNU General Public License for" +
                     "<br> more details.</small></p><p><small>" +
                     "<br> You should have received a copy of the GNU General Public License along"+
                     "<br>with this program; if not, write to the Free Software Foundation, Inc.,"+
                     "<br>59 Temple Place, Suite 330, Boston, MA 02111-1307 USA</small></p>", "tIDE 2.67 [30 dec 2014] by jan.novak@mail.example, distributed under the GPL Licence",
                     JOptionPane.INFORMATION_MESSAGE);
                     // This runs only after the modal dialog has been dismissed, since
                     // showMessageDialog blocks until then. It receives the same main window that
                     // served as the dialog's parent.
                     GerminationModel.install(owner.mainWindow);
         }
      }
