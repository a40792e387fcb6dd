package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
  * Abstract base class for computing the difference between two indexed
  * collections of Objects.
  *
  * This class can be used to compute the longest common subsequence of
  * two Lists or arrays.
  * <p>
  * To compute the longest common subsequence of 2 collections, 
  * create an implementation of the abstract methods {@link #leftLength},
  * {@link #rightLength}, {@link #leftAt}, and {@link #rightAt}.
  * Then invoke {@link #getCommon} to retrieve the longest common subsequence.
  */
public abstract class Diff {
  /**
   * The table is built once and reused; the lengths and elements a subclass reports must not
   * change after the first computation.
   */
  private int[][] lcsTable;
  private ArrayList changes;
  private ArrayList common;

  protected Diff(){
    
  }

  protected abstract int rightLength();

  protected abstract int leftLength();

  protected abstract Object leftAt( int index );

  protected abstract Object rightAt( int index );

  protected boolean equalElements(Object x, Object y){
    return (null == x) ? (null == y) : x.equals(y);
  }

  /**
   * x and y are 1-based table indexes; leftElement and rightElement subtract one for the subclass
   * accessors.
   */
  private boolean elementsMatch( int x, int y ){
    // 1-based for LCS table
    return equalElements( leftElement(x), rightElement(y) );
  }

  private Object leftElement( int i ){
    return leftAt(i-1);
  }

  private Object rightElement( int i ){
    return rightAt(i-1);
  }

  public void computeLcs(){
    if ( lcsTable != null ){
      return;
    }
    // Fill the longest common subsequence table
    lcsTable = new int[ leftLength() + 1 ][]; // one longer so I don't have to keep checking for boundaries
    for ( int i = 0; i < lcsTable.length; i++ ){
      lcsTable[i] = new int[ rightLength() + 1]; // fencepost
    }
    // Row 0 and column 0 stay zero, and lcsTable[i][j] holds the LCS length of the first i left
    // and first j right elements. For "ab" against "b", lcsTable[2][1] is 1.
    for ( int i = 1; i < lcsTable.length; i++ ){
      for ( int j = 1; j < lcsTable[i].length; j++ ){
        if ( elementsMatch(i, j) ){
          lcsTable[i][j] = lcsTable[i-1][j-1] + 1;
        } else {
          lcsTable[i][j] = Math.max(lcsTable[i][j-1], lcsTable[i-1][j]);
        }
      }
    }

  }
  
  /** 
   * Returns the length of the longest common subsequence.
   */
  public int lcsLength(){
    computeLcs();
    return lcsTable[leftLength()][rightLength()];
  }
  
  /**
   * Returns the edit distance of two collections:
   * the number of deletions or insertions needed to transform
   * the left collection into the right one.
   */
  public int editDistance(){
    computeLcs();
    // Every element outside the LCS is either removed or added: "abc" to "abd" has LCS 2, so 3 + 3
    // - 4 = 2.
    return leftLength() + rightLength() - 2*Math.abs(lcsLength());
  }
  
  /**
   * Returns the longest common subsequence (LCS) 
   * of two Indexed Collections of objects.
   *
   * The longest common subsequence is the longest set of objects that 
   * appear in the same order in both collections.
   * The objects in the LCS are not contiguous within the arrays
   * (e.g., they are interspersed with non-matching elements).
   * <p>
   * Note that two collections can have more than one LCS if different
   * elements have the same value (or in the case of identical collections).
   * <p>
   * The result is cached.
   */
  public List getCommon(){
    computeLcs();
    if ( common == null ){
      this.common = new ArrayList();
      collectCommon( leftLength(), rightLength() );
    }
    return common;
  }

  /**
   * Actually collects the LCS. Called by {@link #getCommon}.
   */
  public void collectCommon( int x, int y ) {
    computeLcs();
    if ( x == 0 || y == 0 ) return;
    if ( elementsMatch( x, y )) {
      collectCommon( x-1 , y-1 );
      common.add( leftElement(x) );
    } else if ( lcsTable[x][y-1] > lcsTable[x-1][y]) { 
      collectCommon( x , y-1 );
    } else {
      collectCommon( x-1, y );
    }
  }

  /**
   * Computes the changes
   *
   * Finds the changes to transform the first Indexed Collection into 
   * the second collection. This information is encoded in the differences
   * in the longest common subsequence of the two collections.
   * <p>
   * The items are returned in order as {@link DiffEntry} objects whose type
   * tells whether the element was added, removed or is in both collections.
   * The result is cached.
   */
  public List getChanges() {
    computeLcs();
    if ( changes == null ){
      this.changes = new ArrayList();
      collectChanges( leftLength(), rightLength() );
    }
    return this.changes;
  }

  private void collectChanges(int x, int y) {
    computeLcs();
    // The walk runs backwards from the table's end; one branch applies per pass, since at x == 0
    // only the add branch and at y == 0 only the remove branch can match.
    while ( x != 0 || y != 0){
      if ( x > 0 && y > 0 && elementsMatch(x, y) ) {
        changes.add( new DiffEntry(ChangeType.NONE, leftElement(x)) );
        x--; 
        y--;
      } else if ( y > 0 && ( x == 0 || (lcsTable[x][y-1] >= lcsTable[x-1][y] )) ) { 
        changes.add( new DiffEntry(ChangeType.ADD, rightElement(y) ));
        y--;
      } else if ( x > 0 && ( y == 0 || (lcsTable[x][y-1] < lcsTable[x-1][y]) ) ) { 
        changes.add( new DiffEntry(ChangeType.REMOVE, leftElement(x) ));
        x--;
      }
    }
    // Entries were collected from last to first.
    Collections.reverse(changes);
  }

  /**
   * Converts the longest common subsequence table for two collections to a string.
   * Useful for debugging.
   */
  @Override
  public String toString(){
    // The columns line up only when each element prints as one character, as in StringDiff.
    computeLcs();
    StringBuffer s = new StringBuffer();
    s.append("  ");
    for ( int i = 1; i <= rightLength(); i++ ){
      s.append(rightElement(i));
    }
    s.append("\n");
    s.append(" ");
    for ( int i = 0; i < lcsTable[0].length; i++ ){
      s.append(Integer.toString(lcsTable[0][i]));
    }
    s.append("\n");
    for ( int i = 1; i < lcsTable.length; i++ ){
      s.append(leftElement(i));
      for ( int j = 0; j < lcsTable[i].length; j++ ){
        s.append(Integer.toString(lcsTable[i][j]));
      }
      s.append("\n");
    }
    return s.toString();
  }

}
