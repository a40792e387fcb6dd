/*
 * Keeps the saved-statistics path chooser usable only while the "Use saved stat" radio button is
 * selected. The same instance is attached to both radio buttons of the group, so a click on either
 * one re-syncs the chooser.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class ReferenceToggleListener implements ActionListener
{ final FilePathField statChooser;
  final JRadioButton savedStatButton;
  final SemanticAnalysisDialog owner;

  ReferenceToggleListener (final SemanticAnalysisDialog owner, final FilePathField refStatChooser, final JRadioButton isStatRadio)
    { this.owner = owner;
      this.statChooser = refStatChooser; this.savedStatButton = isStatRadio; }

  @Override
  public void actionPerformed (final ActionEvent ae)
    { statChooser.setControlsEnabled (savedStatButton.isSelected());
      statChooser.setEnabled (savedStatButton.isSelected());
    }
  }
