/*
 * Four access levels. Their order fixes the ordinals that VisibilityIndexMap indexes by.
 */
package unnamed;

enum Visibility {
    Public, Private, Protected, PackageScope;
}
