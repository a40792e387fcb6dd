/*
 * Reads characters from a Reader through a 4096-char read buffer into a circular token buffer and
 * stores each character's line and column in parallel arrays. A tokenizer calls beginToken and
 * readChar, uses backup to push characters back for replay, and reads the text with getImage or
 * getSuffix. A run of backslashes followed by 'u' is decoded as a Unicode escape when the run has
 * an odd length. The token buffer grows in 2048-char steps, and end of input shows up as an
 * IOException from fillBuffer.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public class CharStreamBuffer

{
  /**
   * Maps one hex digit of either case to 0–15; any other character throws IOException, which
   * readChar turns into an Error.
   */
  static final int hexValue(char c) throws IOException
    {switch(c)
    {case '0': return 0;
    case '1': return 1;
    case '2': return 2;
    case '3': return 3;
    case '4': return 4;
    case '5': return 5;
    case '6': return 6;
    case '7': return 7;
    case '8': return 8;
    case '9': return 9;
    case 'a':
    case 'A': return 10;
    case 'b':
    case 'B': return 11;
    case 'c':
    case 'C': return 12;
    case 'd':
    case 'D': return 13;
    case 'e':
    case 'E': return 14;
    case 'f':
    case 'F': return 15;
    }
    throw new IOException();
    }
  
  /**
   * Index of the last character delivered; -1 before the first read.
   */
  public int bufferPos = -1;
  int bufferSize;
  /**
   * Index at which readChar must call adjustBuffers; it is below bufferSize after a wrap, so
   * writing stops before tokenStart.
   */
  int bufferLimit;
  /**
   * Start of the current token; the slots from here up to bufferPos must not be overwritten.
   */
  int tokenStart;
  protected int column = 0;
  protected int line = 1;
  protected int[] lines;
  protected int[] columns;
  /**
   * sawCR and atLineEnd carry line-break state into the next character, so CR LF counts as one
   * break and the line number goes up on the character after it.
   */
  protected boolean sawCR = false;
  protected boolean atLineEnd = false;
  protected Reader reader;
  protected char[] buffer;
  protected char[] readBuffer;
  protected int fillPos = 0;
  protected int readPos = -1;
  /**
   * Number of pushed-back characters that readChar and beginToken replay from the buffer before
   * reading new input.
   */
  protected int backupCount = 0;
  protected int tabSize = 8;
  /**
   * Grows all three arrays by 2048 and moves the current token to index 0. With wrapAround the
   * token runs past the end of the buffer, so the tail [tokenStart,size) and the head
   * [0,bufferPos) are joined: size 4096, tokenStart 4000 and bufferPos 50 give 96+50 chars, and
   * bufferPos becomes 146.
   */
  protected void expandBuffer(boolean wrapAround)
  {
    char[] newBuffer = new char[bufferSize + 2048];
    int[] newLines = new int[bufferSize + 2048];
    int[] newColumns = new int[bufferSize + 2048];
    
    try
    {
      if (wrapAround)
      {
        System.arraycopy(buffer, tokenStart, newBuffer, 0, bufferSize -
          tokenStart);
        System.arraycopy(buffer, 0, newBuffer,
          bufferSize - tokenStart, bufferPos);
        buffer = newBuffer;
        
        System.arraycopy(lines, tokenStart, newLines, 0,
          bufferSize - tokenStart);
        System.arraycopy(lines, 0, newLines,
          bufferSize - tokenStart, bufferPos);
        lines = newLines;
        
        System.arraycopy(columns, tokenStart, newColumns, 0, bufferSize -
          tokenStart);
        System.arraycopy(columns, 0, newColumns,
          bufferSize - tokenStart, bufferPos);
        columns = newColumns;
        
        bufferPos += (bufferSize - tokenStart);
      }
      else
      {
        System.arraycopy(buffer, tokenStart, newBuffer, 0, bufferSize -
          tokenStart);
        buffer = newBuffer;
        
        System.arraycopy(lines, tokenStart, newLines, 0,
          bufferSize - tokenStart);
        lines = newLines;
        
        System.arraycopy(columns, tokenStart, newColumns, 0, bufferSize -
          tokenStart);
        columns = newColumns;
        
        bufferPos -= tokenStart;
      }
    }
    catch (Throwable t)
    {
      // Any failure while copying is rethrown as an Error that keeps only the original message.
      throw new Error(t.getMessage());
    }

    bufferSize += 2048;
    bufferLimit = bufferSize;
    tokenStart = 0;
  }
  
  /**
   * When the read buffer is full it restarts at 0 and then appends whatever the reader returns. At
   * end of input the catch undoes readChar's increment of bufferPos, wrapping it through
   * backup(0); at slot 0 it instead records the current line and column, so the position getters
   * still have a value.
   */
  protected void fillBuffer() throws IOException
  {
    // readPos has just been incremented to 4096 as well, so resetting both makes the next
    // character come from index 0.
    if (fillPos == 4096)
    {
      fillPos = readPos = 0;
    }

    try
    {
      int i;
      if ((i = reader.read(readBuffer, fillPos, 4096 - fillPos)) == -1)
      {
        this.reader.close(); throw new IOException();
      }
      else
      {
        fillPos += i;
      }
    }
    catch(IOException e)
    {
      if (bufferPos != 0)
      {
        --bufferPos;
        backup(0);
      }
      else
      {
        lines[bufferPos] = line;
        columns[bufferPos] = column;
      }
      throw(e);
    }
  }
  
  protected char readBufferChar() throws IOException
  {
    if (++readPos >= fillPos)
    {
      fillBuffer();
    }
    return readBuffer[readPos];
  }
  
  /**
   * With characters pushed back, the token starts at the next replayed character. Otherwise the
   * buffer restarts, so the new token begins at index 0.
   */
  public char beginToken() throws IOException
  {
    if (backupCount > 0)
    {
      --backupCount;
      if (++bufferPos == bufferSize)
        bufferPos = 0;
      tokenStart = bufferPos;
      return buffer[bufferPos];
    }
    
    tokenStart = 0;
    bufferPos = -1;
    
    return readChar();
  }
  /**
   * Runs when bufferPos reaches bufferLimit. Size 4096 with tokenStart 3000 wraps to 0 and sets
   * the limit to 3000, while tokenStart 1000 grows the buffer to 6144 with the token moved to 0.
   * After a wrap, a gap under 2048 before tokenStart grows with wraparound.
   */
  protected void adjustBuffers()
  {
    if (bufferLimit == bufferSize)
    {
      if (tokenStart > 2048)
      {
        bufferPos = 0;
        bufferLimit = tokenStart;
      }
      else
        expandBuffer(false);
    }
    else if (bufferLimit > tokenStart)
    {
      bufferLimit = bufferSize;
    }
    else if ((tokenStart - bufferLimit) < 2048)
    {
      expandBuffer(true);
    }
    else
    {
      bufferLimit = tokenStart;
    }
  }
  /**
   * Column goes up first, and a line end left by the previous character starts a new line at
   * column 1. For a tab, a column of 3 after the increment becomes 2 and then 2+(8-2)=8, the next
   * tab stop.
   */
  protected void updateLineColumn(char c)
  {
    column++;
    
    if (atLineEnd)
    {
      atLineEnd = false;
      column = 1;
      line++;
    }
    else if (sawCR)
    {
      sawCR = false;
      if (c == '\n')
      {
        atLineEnd = true;
      }
      else
      {
        column = 1;
        line++;
      }
    }
    
    switch (c)
    {
    case '\r': 
      sawCR = true;
      break;
    case '\n': 
      atLineEnd = true;
      break;
    case '\t': 
      column--;
      column += (tabSize - (column % tabSize));
      break;
    }
    
    lines[bufferPos] = line;
    columns[bufferPos] = column;
  }
  
  /**
   * Replayed characters skip updateLineColumn because their positions are already stored.
   */
  public char readChar() throws IOException
  {
    if (backupCount > 0)
    {
      --backupCount;
      if (++bufferPos == bufferSize)
        bufferPos = 0;
      return buffer[bufferPos];
    }
    
    if (++bufferPos == bufferLimit)
      adjustBuffers();
    
    char c;
    buffer[bufferPos] = c = readBufferChar();
    // Collects the whole run of consecutive backslashes; backup counts them.
    if (c == '\\')
    {
      updateLineColumn(c);
      int backup = 1;

      while (true)
      {
        if (++bufferPos == bufferLimit)
        {
          adjustBuffers();
        }
        try
        {
          buffer[bufferPos] = c = readBufferChar();
          if (c != '\\')
          {
            updateLineColumn(c); 
            break;
          }
        }
        catch (IOException e)
        {
          // At end of input inside the run, every backslash except the first is pushed back and
          // the first is returned.
          if (backup > 1)
            backup(backup - 1);
          return '\\';
        }
        
        updateLineColumn(c);
        backup++;
      }
      
      // For input \n, backup is 1 and 'n' is pushed back: a lone '\\' is returned and the next
      // call replays 'n'.
      if (c != 'u' || ((backup & 1) != 1))
      {
        backup(backup);
        return '\\';
      }
      // Steps back onto the last backslash, so the decoded character overwrites that slot.
      if (--bufferPos < 0)
        bufferPos = bufferSize - 1;
      
      try
      {
        // Extra 'u's are allowed, and each one adds a column.
        while ((c = readBufferChar()) == 'u')
        {
          column++;
        }
        // Four hex digits are combined high to low: 0041 gives 0<<12|0<<8|4<<4|1 = 65.
        buffer[bufferPos] = c = (char)(hexValue(c) << 12 | hexValue(readBufferChar()) << 8 | hexValue(readBufferChar()) << 4 | hexValue(readBufferChar()));
        column += 4;
      }
      catch (IOException e)
      {
        // A non-hex digit or end of input inside an escape is fatal and raised as an Error, not an
        // IOException.
        throw new Error("Invalid escape character at line " + line + " column " + column + ".");
      }
      
      // With three backslashes, the first is returned and the second plus the decoded character
      // are replayed, so pairs of backslashes stay literal.
      if (backup == 1)
      {
        return c;
      }
      backup(backup - 1);
      return '\\';
    }
    
    updateLineColumn(c);
    return c;
  }
  
  /**
   * The four position getters look up the values stored for the slots at bufferPos and tokenStart.
   */
  public int getEndColumn()
  {
    return columns[bufferPos];
  }
  
  public int getEndLine()
  {
    return lines[bufferPos];
  }
  
  public int getBeginColumn()
  {
    return columns[tokenStart];
  }
  
  public int getBeginLine()
  {
    return lines[tokenStart];
  }
  
  /**
   * Moves bufferPos back by amount with circular wrapping; readChar and beginToken replay those
   * characters.
   */
  public void backup(int amount)
  {
    backupCount += amount;
    if ((bufferPos -= amount) < 0)
      bufferPos += bufferSize;
  }
  
  public CharStreamBuffer(Reader reader, int line, int column, int buffersize)
  {
    this.reader = reader;
    this.line = line;
    // Stored one lower because updateLineColumn increments before recording, so the first
    // character gets the given column.
    this.column = column - 1;
    
    this.bufferSize = buffersize;
    this.bufferLimit = buffersize;
    this.buffer = new char[buffersize];
    this.lines = new int[buffersize];
    this.columns = new int[buffersize];
    this.readBuffer = new char[4096];
  }
  
  public CharStreamBuffer(Reader reader, int line, int column)
  {
    this(reader, line, column, 4096);
  }
  
  /**
   * When bufferPos is below tokenStart the token has wrapped, so the tail of the buffer and its
   * head are joined.
   */
  public String getImage()
  {
    if (bufferPos >= tokenStart)
    {
      return new String(buffer,tokenStart,bufferPos-tokenStart+1);
    }

    return new String(buffer, tokenStart, this.bufferSize - tokenStart)+ new String(buffer, 0, bufferPos+1);

    }
  
  /**
   * Returns the last len characters ending at bufferPos; with bufferPos 2 and len 5, two come from
   * the end of the buffer and then slots 0–2.
   */
  public char[] getSuffix(int len)
  {
    char[] ret = new char[len];
    
    if (bufferPos + 1 >= len)
    {
      System.arraycopy(buffer, bufferPos - len + 1, ret, 0, len); } else
    {
      System.arraycopy(buffer, bufferSize - (len - bufferPos - 1), ret, 0, len - bufferPos - 1);
      System.arraycopy(buffer, 0, ret, len - bufferPos - 1, bufferPos + 1);
    }
    return ret;
  }
}
