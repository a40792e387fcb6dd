/*
 * Parses one javap member declaration into its kind (field, constructor or method), modifiers,
 * return type, name and params, and keeps the member's listing as a comment string. Params come
 * from the local variable rows, sorted by slot with "this" skipped. When no rows exist, they are
 * named p1, p2 and so on from the declared types. matches compares the result with a reflected
 * Constructor, Method or Field, and toString prints it as a declaration followed by the
 * disassembly.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Member declaration parsed from javap output, with its params and disassembly*/
public class MemberInfo {
    final JavapClassInfo owner;
    String modifiers;

    /** empty for constr */
    String returnType;
    String memberName;

    boolean isField;
    boolean isConstructor;

    /** has synthetic names*/
    public boolean paramsSynthetic;

    /**parsed from disassembly*/
    final List/*LocalVariable*/ params;
    final String comment; //formatted disassembly

    public List/*<LocalVariable>*/ getParams() {
        return params;
    }

 /**
  * Constructors are compared by name after stripQualifier, since reflection gives their qualified
  * name, and then param by param on the converted type names; a different param count fails early.
  */
 public boolean matches (Member mem) {
        if (mem instanceof Constructor) {
            if (!isConstructor) return false;
            Constructor c = (Constructor)mem;
            String qn = owner.stripQualifier(mem.getName());
            if  (!qn.equals(memberName)) return false;
            Class[] pts = c.getParameterTypes();
            if  (pts.length != params.size())
                return false;
            for (int i = 0; i < pts.length; i++) {
               // Each reflected param type goes through TypeNames.descriptorToName so that it can
               // be compared with the already converted LocalVariable type.
               String sMember = TypeNames.descriptorToName(pts[i].getName());
               LocalVariable lv = (LocalVariable) params.get(i);
               String sParam = lv.type;
               if (!sParam.equals(sMember))
                   return false;
            }
            return true;

        } else if (mem instanceof Method) {
            if  (isField) return false;
            Method m = (Method) mem;
            if  (!mem.getName().equals(memberName)) return false;
            Class[] pts = m.getParameterTypes();
            if  (pts.length != params.size())
                return false;
            for (int i = 0; i < pts.length; i++) {
               String sMember = TypeNames.descriptorToName(pts[i].getName());
               LocalVariable lv = (LocalVariable) params.get(i);
               String sParam = lv.type;
               if (!sParam.equals(sMember))
                   return false;
            }
            return true;
        } else if (mem instanceof Field) {
            if  (!isField) return false;
            return mem.getName().equals(memberName);
        } else
            return false;
    }

 public MemberInfo (JavapClassInfo owner, List paramsUnsorted, String line, String comment) {
        this.owner = owner;
        paramsSynthetic = false;

        isConstructor = false; isField = false;

        memberName = "";
        modifiers = "";
        returnType = "";
        params = new ArrayList();
        this.comment = comment;

        String descr = line;

        //Force params to natural sorting order
        Collections.sort(paramsUnsorted);


        // Without this, a field line such as "int count;" would give the name "count;".
        if (descr.endsWith(";")) descr = descr.substring(0, descr.length()-1);

        int lp = descr.indexOf('(');
        if (lp < 0) { //field


            isField = true;
            parseName(descr);

        } else { //member
            // Without a closing parenthesis, the member keeps only the defaults set above.
            int rp = descr.indexOf(')', lp); if (rp < 0) return; //rp -- rparen
            //Parse out name
            parseName(descr.substring(0, lp).trim());

                String pars = descr.substring(lp + 1, rp).trim();

                // Example: "void f(int, java.lang.String)" gives pars "int, java.lang.String" and
                // a count of 2; the split parts keep a leading space, which LocalVariable trims.
                int paramCount = 0;
                if (pars.length() > 0) {
                   paramCount = TextUtil.countChar(pars, ',') + 1;
                }

                String[] ptypes = pars.split(",");

                if ((paramsUnsorted.size()) > 0) {

                    //copy params from the local variable table, skipping "this"
                    for (int i = 0; i < paramsUnsorted.size() && params.size() < paramCount; i++) {
                        final LocalVariable lv = (LocalVariable) paramsUnsorted.get(i);
                        if (!lv.name.equals("this")) {
                            params.add(lv);
                        }
                    }


                } else {
                    //make synth param names
                    for (int parno = 0; parno < paramCount; parno++) {
                        // Names start at p1. owner.noParamNames then records for the whole class
                        // that some member had no table.
                        LocalVariable lv = new LocalVariable(owner, parno, "p" + (parno + 1), ptypes[parno]);
                        params.add(lv);
                        paramsSynthetic = true;
                        owner.noParamNames = true;
                    }

                }
        } //method


 } //ct()


    /** Parses out modifiers, return type (empty for constructor), and member name*/
    private void parseName(String np) {
       //parse out signature type
       int pm = np.lastIndexOf(' ');
       if (pm > 0) {
           memberName = np.substring(pm + 1);
           String [] splitted = NameUtil.splitModifiers(np.substring(0, pm).trim());

           modifiers = splitted[0];
           returnType = splitted[1];

       } else
           memberName = np;

       // An empty return type marks a constructor, whose qualified javap name is reduced by
       // stripQualifier, so "a.b.Outer$Inner" becomes "Inner".
       if  (returnType.length() == 0 ) {
           isConstructor = true;
           memberName = owner.stripQualifier(memberName);
       }
    }



    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        if (isField) {
            //field. c like decl
           if  (modifiers.length() > 0) sb.append(modifiers + " ");
           sb.append (returnType + " ");
           sb.append(memberName);
           sb.append(";");
        } else if (isConstructor) {
                if  (modifiers.length() > 0) sb.append(modifiers + " ");
            sb.append(memberName);
            sb.append("(");
        } else {
            if  (modifiers.length() > 0) sb.append(modifiers + " ");

            sb.append (returnType + " ");
            sb.append(memberName);
            sb.append("(");
        }

      if (!isField) {
        // Params print as "type name", joined by ", ".
        for (int i = 0; i < params.size(); i++) {
           LocalVariable lv = (LocalVariable) params.get(i);
           sb.append(lv.type);
           sb.append(" ");
           sb.append(lv.name);
           if (i< params.size() - 1)
              sb.append(", ");
        }
        sb.append(")");

        //abstract methods end with ; instead of { }
        if (  (! isConstructor  ) && modifiers.contains("abstract") )
            sb.append(";");
        else
           sb.append(" { }");
      }


      // The listing is placed under the declaration, each line prefixed to read as a comment.
      if (comment.length() > 0) {
              String ass = TextUtil.prefixLines(comment, "   //  ", false);

              sb.append("\n\n" + ass + "\n");
      }
        
      return sb.toString();
    }

}
