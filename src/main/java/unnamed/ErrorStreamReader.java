package unnamed;

import java.io.InputStream;

/** copies the process stderr into a buffer and to the output console */
class ErrorStreamReader extends Thread
{
	final InputStream stream;
	final StringBuilder buffer;
	ErrorStreamReader(InputStream stream, StringBuilder buffer)
	{
		this.stream = stream;
		this.buffer = buffer;
	}
	
	@Override
	public void run()
	{
		// Each chunk goes both to the buffer the runner reads after exit and to the console as it
		// arrives.
		byte[] buf = new byte[128];
		try
		{
			for (int read; (read=stream.read(buf))!=-1;)
			{
				String s = new String(buf, 0, read);
				buffer.append(s);
				AppContext.getMainWindow().getOutputPanel().document.appendText(s);
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}
}
