/*
 * Takes an image from the clipboard. With Ctrl held it becomes the frame's background; otherwise
 * it is wrapped in a label inside a new tool panel at (300, 50). When the clipboard holds no
 * image, nothing happens.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ImageInsertListener implements ActionListener
{

	final MainFrame2 frame;

	ImageInsertListener(MainFrame2 frame)
	{
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		BufferedImage image = ImageUtil.getClipboardImage();
		if ( image == null )
		{
			return;
		}
		if ( SwingUtils.isCtrlPressed(e))
		{
			frame.setBackgroundImage(image);
		}
		else
		{
			JPanel c = frame.createToolPanel();
			c.add( new JLabel( new ImageIcon(image)));
			c.setLocation(300,50);
			// The size is set after the label is added, so the preferred size already includes the
			// image.
			c.setSize(c.getPreferredSize());
			
			frame.addComponent(c);
			
		}
	}
}
