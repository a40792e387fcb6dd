/*
 * Thread that copies a process stream to System.out in reads of up to 128 bytes until the stream
 * ends; each read is printed with its own line break, so output lines can be split.
 */
package unnamed;

import java.io.InputStream;

/** prints the process stdout to System.out */
class StdoutDrainer extends Thread
{
	final InputStream stream;
	StdoutDrainer(InputStream stream) {this.stream = stream;}
	@Override
	public void run()
	{
		byte[] buf = new byte[128];
		try
		{
			for (int read; (read=stream.read(buf))!=-1;)
				System.out.println(new String(buf, 0, read));
		}
		catch (Exception e) {e.printStackTrace();}
	}
}
