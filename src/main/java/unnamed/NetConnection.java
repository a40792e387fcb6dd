package unnamed;

/**
 * network connections, used by view network connections menu (within processes panel)
 */
public class NetConnection
{

   String pid;
   /**
    * Stays "[?]" until a "[" line follows this connection's row.
    */
   String executable = "[?]";
   String protocol;
   String localAddress;
   String remoteAddress;
   /**
    * UDP rows carry no state, so this stays empty for them.
    */
   String state = "";


   @Override
public final String toString()
   {
      StringBuilder sb = new StringBuilder();
      // UDP output leaves out the state part.
      if("UDP".equalsIgnoreCase(protocol))
      {
         sb.append("" + pid + " " + executable + ", " + protocol + ": " + localAddress + " - " + remoteAddress);
      }
      else
      {
         sb.append("" + pid + " " + executable + ", " + protocol + ": " + localAddress + " - " + remoteAddress + " (" + state + ")");
      }
      return sb.toString();
   }


}
