/*
 * Coverage levels. StatusIcon draws one diagonal for Partially and a full cross for Yes.
 */
package unnamed;

public enum  CoverageState {
        Yes,
        No,
        Partially;
    }
