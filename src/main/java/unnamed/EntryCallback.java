/*
 * Callback contract taking a server connection, optionally with one text line that yields a
 * string.
 */
package unnamed;

interface EntryCallback
{
    public void process(ServerConnection conn);
    public String process(ServerConnection conn, String line);
}
