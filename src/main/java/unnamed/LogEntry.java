package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Scanner;

class LogEntry
{
	public LogEntry(MainPanel2 aMainPanel2, String line)
	{
		owner = aMainPanel2;
		// Each parsed line counts as one occurrence; bytes stay 0 when the field is "-".
		this.count = 1;
		this.bytes = 0;
		// the first 19 characters hold the timestamp, the rest are whitespace-separated fields
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		try
		{
			// A malformed timestamp falls back to the current time, so the line is still kept.
			this.timestamp = format.parse(line.substring(0, 19).trim()).getTime();
		} catch (Exception ex)
		{
			System.out.println("Can't parse time " + line.substring(0, 19));
			this.timestamp = System.currentTimeMillis();
		}
		// Tokens after index 20 are user, protocol, local host, remote host, state, port and
		// bytes; the rest becomes the description.
		Scanner scanner = new Scanner(line.substring(20));
		this.user = scanner.next();
		this.protocol = scanner.next();
		this.localHost = scanner.next();
		// The machine's own host name is shown as "localhost" on either side.
		if (this.localHost.equals(owner.localHostName))
		{
			this.localHost = "localhost";
		}
		this.remoteHost = scanner.next();
		if (this.remoteHost.equals(owner.localHostName))
		{
			this.remoteHost = "localhost";
		}
		this.state = scanner.next();
		this.port = scanner.next();
		String bytesStr = scanner.next();
		if (!bytesStr.equals("-"))
		{
			// Any value other than "-" must be numeric, or parseLong throws.
			this.bytes = Long.parseLong(bytesStr);
		}
		this.description = scanner.nextLine();
	}

	public String label()
	{
		return user + remoteHost + ":" + port + " (" + protocol + ")";
	}

	long count;
	final MainPanel2 owner;
	long timestamp;
	String user;
	String protocol;
	String localHost;
	String remoteHost;
	String state;
	String port;
	long bytes;
	String description;
}
