/*
 * Plain mutable node holding an int key, a value, a height and a next link.
 */
package unnamed;

final class TreeNode2 {
	int key;
	Node3 value;
	int height;
	TreeNode2 next;
}
