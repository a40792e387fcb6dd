/*
 * Lists the unary operator kinds a UnaryExpr can carry, with the matching source token noted
 * beside each one.
 */
package unnamed;

public enum UnaryOperator {
   positive,               // "+"
   negative,               // "-"
   preIncrement,           // "++i"
   preDecrement,           // "--i"
   not,                    // "!"
   inverse,                // "~"
   posIncrement,           // "++"
   posDecrement,           // "--"
}
