/*
 * Node3 subtype built from left and text, with flags preset to 128; create wraps the constructor.
 */
package unnamed;

final class Token extends Node3
{
   int flags = 128;

   Token(int left, String text) {
      this.left = left;
      this.text = text;
   }

   public static Node3 create(int left, String text) {
      return new Token(left, text);
   }
}
