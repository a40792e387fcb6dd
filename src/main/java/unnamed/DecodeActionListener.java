/*
 * Calls frame.process on the current input with false as the second argument, where the encode
 * listener passes true. It also passes both check-box states and the size field read as an int.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class DecodeActionListener implements ActionListener
{
	final JCheckBox firstBox;
	final JCheckBox secondBox;
	final JTextField sizeField;
	final ConverterFrame frame;

	DecodeActionListener(final ConverterFrame theFrame, final JCheckBox theFirstCheckBox, final JCheckBox theSecondCheckBox, final JTextField theSizeField)
	{
		this.frame = theFrame;
		this.firstBox = theFirstCheckBox;
		this.secondBox = theSecondCheckBox;
		this.sizeField = theSizeField;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// parseInt rejects an empty or non-numeric size with NumberFormatException.
			frame.process(frame.getInput(), false, firstBox.isSelected(), secondBox.isSelected(), Integer.parseInt(sizeField.getText()));
		}
		catch (Exception ex)
		{
			// Any failure is shown in a dialog and printed instead of being thrown.
			JOptionPane.showMessageDialog(null, "Bad format: "+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
	}
}
