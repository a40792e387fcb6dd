package unnamed;

/**
 * A tiny wrapper for containing the mapping between a constant indes, eg "#54" and its value, eg "HELLO"*/
public class ConstantEntry {
    final JavapClassInfo owner;
    final int index;
    final String value;

    public ConstantEntry (JavapClassInfo owner, String line) {
        this.owner = owner;
        //#0=Methodref          #2.#22         //  java/lang/Object."<init>":()V
        int posEq = line.indexOf('=');
        // The index is the text between "const #" and "="; the value is everything after "=",
        // trimmed.
        int kvChars = "const #".length();
        index = Integer.parseInt(line.substring(kvChars, posEq).trim() );
        value = line.substring(posEq+1).trim();
    }


}
