/*
 * Handles activated links in the dialog's documentation pane. Frame events go to the HTMLDocument,
 * and links with a URL are loaded into the pane. Other links are read as paths relative to
 * dlg.sourceFile: the target Javadoc is read, its inherited image replaced, and when the link has
 * a '#' tag the text is cut to start at that anchor.
 */
package unnamed;

import java.io.File;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/** listens to links in preview pane */
class LinkListener implements HyperlinkListener
{
	final ImportCompletionDialog dlg;
	
	LinkListener(ImportCompletionDialog dlg)
		{
		this.dlg = dlg;
		}
		
	@Override
	public void hyperlinkUpdate(HyperlinkEvent evt)
		{
		// Hover enter and exit events are ignored; only clicks act.
		if (evt.getEventType() != javax.swing.event.HyperlinkEvent.EventType.ACTIVATED)
			return;
		
		JEditorPane pane = (JEditorPane) evt.getSource();
		if (evt instanceof HTMLFrameHyperlinkEvent) 
			{
			HTMLFrameHyperlinkEvent  evt2 = (HTMLFrameHyperlinkEvent)evt;
			HTMLDocument doc = (HTMLDocument)pane.getDocument();
			doc.processHTMLFrameHyperlinkEvent(evt2);
			} 
		else
			{
			try
				{
				URL url = evt.getURL();
				if (url != null)
					pane.setPage(evt.getURL());  // follow internet links
				else
					{
					String relink = evt.getDescription();
					// Without a description or a base file there is nothing to resolve against, so
					// the click does nothing.
					if (relink == null || dlg.sourceFile == null)
						return;
					String tag = null; String query = null;
					// The anchor is split off before the query; for "Foo.html?x#m1" this gives
					// relink "Foo.html", query "x", tag "m1".
					int q = relink.indexOf('#');
					if (q >= 0)
						{
						tag = relink.substring(q+1);
						relink = relink.substring(0,q);
						}
					q = relink.indexOf('?');
					if (q >= 0)
						{
						query = relink.substring(q+1);
						relink = relink.substring(0,q);
						}
					File file;
					// An empty path, as in "#m1", points into the current file.
					if (relink.length()==0)
						file = dlg.sourceFile;
					else
						file = new File(dlg.sourceFile.getParentFile(), relink).getCanonicalFile();
					if (file.exists())
						{
						String content = JavadocParser.readJavadocFile(file);
						if (content != null)
							{
							content = JavadocParser.replaceInheritedImage(content);
							if (tag != null)
								{
								int x = content.indexOf("<A NAME=\""+tag+"\"");
								// With x > 0, an anchor at index 0 leaves the text unchanged, the
								// same as not cutting it.
								if (x > 0)
									{
									content = content.substring(x);
									}
								}
							pane.setText(content);
							// Moves the view to the start of the new text instead of leaving the
							// caret where it was.
							pane.setCaretPosition(0);
							}
						}
					else
						pane.setText("<html>Not Found:<br> relink="+relink+"<br> tag="+tag+"<br> file="+file
							+"<br> base="+dlg.sourceFile);
					}
				}
			catch (Throwable t)
				{
				// Any failure is printed and shown in the pane.
				t.printStackTrace();
				pane.setText("<html>Error:<br> " + t);
				}
			}
		}
		   
}
