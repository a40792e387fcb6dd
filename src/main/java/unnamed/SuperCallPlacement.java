/*
 * Where a super call may appear: first, anywhere, or last.
 */
package unnamed;

public enum SuperCallPlacement
{
   FIRST,

   ANYTIME,

   LAST
}
