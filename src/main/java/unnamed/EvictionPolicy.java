/*
 * Four constants, None, ReadWrite, Age and Size, in that ordinal order.
 */
package unnamed;

enum EvictionPolicy
{
	None,
	ReadWrite,
	Age,
	Size
}
