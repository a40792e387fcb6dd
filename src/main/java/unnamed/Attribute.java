/*
 * Named attribute with an optional value; equality and hash codes look only at the name and ignore
 * its case, so "HREF" and "href" count as one entry in a set.
 */
package unnamed;

class Attribute {
    final String name;
    String value = null;

    public Attribute(String name) {
        this.name = name;
    }

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Attribute) {
            return ((Attribute)obj).name.equalsIgnoreCase(this.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (int i = 0; i < name.length(); i++) {
            // Folding each char through upper case and then lower case matches equalsIgnoreCase,
            // so names that are equal also hash alike.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }

    @Override
    public final String toString() {
        // The value appears in parentheses only when it is set: name "a" with value "b" prints "a
        // (b)".
        return this.name + (this.value != null ? " (" + this.value + ")" : "");
    }
}
