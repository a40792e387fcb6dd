/*
 * Enumerates three run states, in the order Running, Killed, Done.
 */
package unnamed;

public enum RunState
{
	Running, Killed, Done;
}
