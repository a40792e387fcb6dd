/*
 * Describes one entry from a system process list: image name, pid, service and memory.
 * CrashTableModel matches entries to rows by id.
 */
package unnamed;

public final class SystemInfo
{
	String name; 			// image name
	String id; 				// PID
	String service; 		// "Svc"
	/**
	 * The default -1 marks the memory as unknown. The constructor always sets it, though, so -1
	 * appears only if a caller passes it.
	 */
	long memory = -1;
	
	public SystemInfo( String name, String id, long memory ) {
		super();
		this.name = name;
		this.id = id;
		this.memory = memory;
	}

	public final @Override String toString()
	{ StringBuilder sb = new StringBuilder();
		sb.append( "Sys:  " + this.name
				+ " (id=" + this.id + ", mem=" + FileUtils.formatSize(this.memory) 
				+ ", svc=" + this.service + ")" );
		return sb.toString();
	}
	
	public final String describeShort()
	{ 	StringBuilder sb = new StringBuilder();
		sb.append( "Sys:  " + this.name );
		// The service is left out when it is null or "n/a" in any case. Example: service "N/A"
		// with name "x" gives "Sys:  x".
		if(this.service != null && !this.service.equalsIgnoreCase("n/a")) {
			sb.append(" (" + this.service + ")");
		}
		return sb.toString();
	}

	public String getId()
	{
		return this.id;
	}

	public long getMemory()
	{
		return this.memory;
	}
}
