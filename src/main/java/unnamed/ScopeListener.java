/*
 * Receives scope opens, scope closes and tokens of a parse, in order.
 */
package unnamed;

public interface ScopeListener {
    public void openScope(String label);
    public void closeScope(String label);
    public void addToken(Range n);
}
