/*
 * Opens the browser on the fallback URL when the primary is null or Shift is held, otherwise on
 * the primary; any failure is logged instead of thrown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseLinkListener implements ActionListener
{
	BrowseLinkListener(String primaryUrl, String fallbackUrl)
		{
		this.primaryUrl = primaryUrl;
		this.fallbackUrl = fallbackUrl;
		}
	final String primaryUrl;
	final String fallbackUrl;
	@Override
	public void actionPerformed(ActionEvent evt)
		{
		try
			{
			if (primaryUrl==null || SwingUtils.isShiftPressed(evt))
				DesktopUtils.browseUrl(fallbackUrl);
			else
				DesktopUtils.browseUrl(primaryUrl);
			}
		catch (Exception x)
			{
			AppContext.logError(x, "Can't open browser for "+fallbackUrl);
			}
			
		}
}
