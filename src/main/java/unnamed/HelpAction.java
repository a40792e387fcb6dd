package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class HelpAction implements ActionListener
{
	public HelpAction(CheckStyleDialog checkStyleDialog)
	{
		super();
		this.dialog= checkStyleDialog;
	}

	private final CheckStyleDialog dialog;

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// With no jar path set, the button does nothing.
		if(dialog.jarPathField.getFile( ) !=null) try
		{
			File htmlDoc=new File(dialog.jarPathField.getFile()  .getParentFile(), "docs/index.html");
			if(htmlDoc.exists())
			 DesktopUtils.openLocalFile(htmlDoc);
			 else
			 {
			  System.out.println("No local help: "+htmlDoc);
			 DesktopUtils.browseUrl( "http://checkstyle.sourceforge.net/");
			 }
		}catch(Exception ex)
		{
			JOptionPane.showMessageDialog(null, "Can't open browser\nerr:" + ex.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
