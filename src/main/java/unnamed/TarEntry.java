/*
 * Holds the fields of one tar header and presents them through the commons-compress ArchiveEntry
 * interface. The private constructor fills defaults, such as the ustar magic and the current user
 * name. parseTarHeader then overwrites them from fixed byte offsets and joins the ustar name
 * prefix onto the name. Equality and hashing use the name alone, and setName normalizes names
 * while a parsed name is kept as read.
 */
package unnamed;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class TarEntry implements org.apache.commons.compress.archivers.ArchiveEntry
{
    private String    name;
    private int       mode;
    private int       userId;
    private int       groupId;
    private long      size;
    private long      modTime;
    private byte      linkFlag;
    private String    linkName;
    private String    magic;
    private String    version;
    private String    userName;
    private String    groupName;
    private int       devMajor;
    private int       devMinor;
    private File      file;

    private TarEntry()
    {
        this.magic = "ustar\0";
        this.version = "00";
        this.name = "";
        this.linkName = "";

        String user = System.getProperty("user.name", "");

        // Keeps at most 31 characters, one fewer than the 32-byte user name field read by
        // parseTarHeader.
        if(user.length() > 31)
        {
            user = user.substring(0, 31);
        }

        this.userId = 0;
        this.groupId = 0;
        this.userName = user;
        this.groupName = "";
        this.file = null;
    }

    /**
     * Defaults are set first and the header then overwrites most of them; file stays null, so
     * isDirectory falls back to the type flag and the name.
     */
    public TarEntry(byte[] headerBuf)
    {
        this();
        this.parseTarHeader(headerBuf);
    }

    public boolean nameEquals(final TarEntry it)
    {
        return this.getName().equals( it.getName() );
    }

    /**
     * Only the name counts, so two entries with the same name but different sizes are equal; this
     * matches hashCode.
     */
    @Override
    public boolean equals(Object it)
    {
        if (it == null || this.getClass() != it.getClass())
        {
            return false;
        }

        return this.nameEquals( (TarEntry) it);
    }

    @Override
    public int hashCode()
    {
        return this.getName().hashCode();
    }

    @Override
    public String getName()
    {
        return name.toString();
    }

    /**
     * Unlike the other setters, the name is normalized; the link, user and group names are stored
     * as given.
     */
    public void setName(String name)
    {
        this.name = normalizeFileName(name, false);
    }
    
    public void setLinkName(String value)
    {
        this.linkName = value;
    }
    
    public void setUserId(int value)
    {
        this.userId = value;
    }
    
    public void setGroupId(int value)
    {
        this.groupId = value;
    }
    
    public void setUserName(String value)
    {
        this.userName = value;
    }
    
    public void setGroupName(String value)
    {
        this.groupName = value;
    }

    public Date getModTime()
    {
        // The stored time is in seconds since the epoch, so 1 becomes 1000 milliseconds.
        return new Date(modTime * 1000L);
    }

    @Override
    public Date getLastModifiedDate()
    {
        return getModTime();
    }

    public long getSize()
    {
        return size;
    }

    public int getMode()
    {
        return mode;
    }

    public void setSize(final long size)
    {
        // largest value that fits in the 12-byte octal size field
        if(size > 8589934591L || size < 0)
        {
            throw new IllegalArgumentException("Size is out of range: " + size);
        }

        this.size = size;
    }

    public boolean isGNULongNameEntry()
    {
        // 76 = 'L', GNU long name entry
        return linkFlag == 76 && name.toString().equals("././@LongLink");
    }

    public boolean isPaxHeader()
    {
        // 120 = 'x', 88 = 'X'
        return  this.linkFlag == 120 ||
                this.linkFlag == 88;
    }

    /**
     * Determines whether or not this entry represents a directory
     * or a normal file.
     *
     * @return <CODE>true</CODE> if this entry is a directory.
     */
    @Override
    public boolean isDirectory()
    {
        // A local file takes precedence, so the flag and the name are ignored when one is set.
        if(file != null)
        {
            return file.isDirectory();
        }

        // 53 = '5', directory entry
        if(linkFlag == 53)
        {
            return true;
        }

        if(getName().endsWith("/"))
        {
            return true;
        }

        return false;
    }

    /**
     * Parse an entry's TarHeader information from a header buffer.
     *
     * @param header The tar entry header buffer to get information from.
     */
    public void parseTarHeader(byte[] header)
    {
        // The fields sit end to end: flag at byte 156, magic at 257, user name at 265 and prefix
        // at 345, ending at byte 500, so the buffer must hold at least that much.
        int offset = 0;

        this.name = TarHeaderParser.parseName(header, offset, 100);
        offset += 100;
        this.mode = (int) TarHeaderParser.parseOctal(header, offset, 8);
        offset += 8;
        this.userId = (int) TarHeaderParser.parseOctal(header, offset, 8);
        offset += 8;
        this.groupId = (int) TarHeaderParser.parseOctal(header, offset, 8);
        offset += 8;
        this.size = TarHeaderParser.parseOctal(header, offset, 12);
        offset += 12;
        this.modTime = TarHeaderParser.parseOctal(header, offset, 12);
        offset += 12;
        // skip checksum = 8 bytes
        offset += 8;
        this.linkFlag = header[offset++];
        this.linkName = TarHeaderParser.parseName(header, offset, 100);
        offset += 100;
        this.magic = TarHeaderParser.parseName(header, offset, 6);
        offset += 6;
        this.version = TarHeaderParser.parseName(header, offset, 2);
        offset += 2;
        this.userName = TarHeaderParser.parseName(header, offset, 32);
        offset += 32;
        this.groupName = TarHeaderParser.parseName(header, offset, 32);
        offset += 32;
        this.devMajor = (int) TarHeaderParser.parseOctal(header, offset, 8);
        offset += 8;
        this.devMinor = (int) TarHeaderParser.parseOctal(header, offset, 8);
        offset += 8;

        String namePrefix = TarHeaderParser.parseName(header, offset, 155);

        // The slash is added before the prefix is joined: flag '5', name "docs" and prefix "a/b"
        // give "a/b/docs/".
        if(this.isDirectory() && !this.name.endsWith("/"))
        {
            this.name = this.name + "/";
        }

        if(namePrefix.length() > 0)
        {
            this.name = namePrefix + "/" + this.name;
        }
    }

    /**
     * Normalizes a file name: strips drive letters, converts separators
     * to '/' and removes leading slashes.
     *
     * @param fileName  name of the file
     * @param preserveLeadingSlash whether to allow leading slashes
     *                             or not
     *
     * @return The modified file name.
     */
    private static String normalizeFileName(
            String fileName,
            boolean preserveLeadingSlash
    )
    {
		// On Windows, "C:\dir\a.txt" loses its drive letter and then becomes "/dir/a.txt" and
		// finally "dir/a.txt"; a bare "C:" is kept because the length must exceed 2.
		String osname = java.lang.System.getProperty("os.name").toLowerCase(Locale.ENGLISH);

        if (osname != null)
        {
            // Strip off drive letters!
            if (osname.startsWith("windows"))
            {
                if (fileName.length() > 2)
                {
                    char ch1 = fileName.charAt(0);
                    char ch2 = fileName.charAt(1);

                    if (ch2 == ':'
                            && ((ch1 >= 'a' && ch1 <= 'z')
                            || (ch1 >= 'A' && ch1 <= 'Z')))
                    {
                        fileName = fileName.substring(2);
                    }
                }
            }
            else if (osname.indexOf("netware") > -1)
            {
                // On NetWare everything up to the first colon is dropped, so "SYS:dir/a" becomes
                // "dir/a".
                int colon = fileName.indexOf(':');

                if (colon != -1)
                {
                    fileName = fileName.substring(colon + 1);
                }
            }
        }

        fileName = fileName.replace(File.separatorChar, '/');

        // No absolute pathnames
        // Windows (and Posix?) paths can start with "\\NetworkDrive\",
        // so we loop on starting /'s.
        while (!preserveLeadingSlash && fileName.startsWith("/"))
        {
            fileName = fileName.substring(1);
        }

        return fileName;
    }
}
