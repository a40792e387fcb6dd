/*
 * Holds a bookmark's file name, position, remark and creation time. It converts to and from a
 * TypedList whose first element is a format version. Entries sort by file name, then by line.
 */
package unnamed;

public class BookmarkEntry implements Comparable
{
  private final long timestamp;
  private final String fileName;
  private String remark = "";
  /**
   * -1 marks an unknown position, and version 1 lists leave line and column at this value.
   */
  private int line = -1;
  private int column = -1;
  public boolean enabled = true;

  
  
  public BookmarkEntry(String fileName, int line, int column, String remark) {
    this.timestamp = System.currentTimeMillis();
    this.fileName = fileName;
    this.line = line;
    this.column = column;
    this.remark = remark != null ? remark : "";
  }

  /**
   * Reads the layout that toList writes: index 0 is the version, 1 the file name and 2 the remark.
   * Line and column are read only from version 2 on. The timestamp comes from index 5 if present,
   * else it is the time of loading.
   */
  public BookmarkEntry(TypedList tl) {
    int version = ((Integer) tl.get(0)).intValue();
    fileName = (String) tl.get(1);
    remark = (String) tl.get(2);
    if (version > 1) {
      line = ((Integer) tl.get(3)).intValue();
      column = ((Integer) tl.get(4)).intValue();
    }
    if (tl.size() > 5)
      timestamp = ((Long) tl.get(5)).longValue();
    else timestamp = System.currentTimeMillis();
  }
  
  public String getFileName() {
    return fileName;
  }

  public int getLine() {
    return line;
  }

  
  public int getColumn() {
    return column;
  }

  public String getRemark() {
    return remark;
  }

  
  public void setRemark(String remark) {
    if (remark == null) remark = "";
    this.remark = remark;
  }
  
  public long getTimestamp() {
    return timestamp;
  }


  public void setLine(int l) {
    line = l;
  }
  
  
  
  public TypedList toList() {
    TypedList tl = new TypedList();
    tl.add(Integer.valueOf(2)); // version
    tl.add(fileName);
    tl.add(remark);
    tl.add(Integer.valueOf(line));
    tl.add(Integer.valueOf(column));
    tl.add(Long.valueOf(timestamp));
    return tl;
  }
  
  @Override
  public String toString() {
    return fileName + ".java:" + line + ":" + column + ": " + remark;
  }
  
  public int compareWith(BookmarkEntry x) {
    int cmp = x.getFileName().compareTo(getFileName());
    if (0 != cmp) return cmp;
    return Integer.valueOf(x.line).compareTo(Integer.valueOf(line));
  }

  @Override
  public int compareTo(Object y) {
    return compareWith((BookmarkEntry) y);
  }
  
}
