/*
 * One parsed row of a class histogram holding rank, instance and byte counts, class name and a
 * history of instance-count deltas, appended to by update and reset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

class HistoRow
{
   int    rank;
   int    instances;
   int    bytes;
   String className;
   List   history = new ArrayList();
   boolean changed = false;

   /**
    * Example: shift 2 on a row with 7 instances gives history [0, 0, 7]; the source's own history
    * is not carried over.
    */
   static HistoRow copyShifted(HistoRow source,int shift)
   {
      HistoRow result = new HistoRow();
      result.rank = source.rank;
      result.instances = source.instances;
      result.bytes = source.bytes;
      result.className = source.className;
      for (int i=0;i<shift;i++)
         result.history.add(0);
      result.history.add(source.instances);
      return result;
   }
   void reset()
   {
      int old = instances;
      instances = 0;
      bytes = 0;
      // A row reset records minus its old count, so 12 instances appends -12.
      history.add(-old);
   }
   void update(HistoRow latest)
   {
      // Example: 10 instances updated to 13 appends 3.
      int delta = latest.instances - this.instances;
      this.rank =  latest.rank;
      instances = latest.instances;
      this.bytes = latest.bytes;
      history.add(delta);
   }
   static HistoRow parse(String line)
   {
          HistoRow result = new HistoRow();
          Scanner scanner = new Scanner(line);
          String value = scanner.next().trim();
          // Strips a trailing colon so a rank token 5: parses as 5.
          if (value.endsWith(":"))
            value = value.substring(0,value.length()-1);
          result.rank = Integer.parseInt(value);
          result.instances = Integer.parseInt(scanner.next().trim());
          result.bytes = Integer.parseInt(scanner.next().trim());
          result.className = TypeNames.descriptorToName(scanner.next().trim());
          return result;
   }
}
