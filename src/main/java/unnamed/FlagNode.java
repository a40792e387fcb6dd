package unnamed;

/**
 * Operator of an assignment expression (FieldNode).
 */
public enum FlagNode {
   assign,                 // "="
   plus,                   // "+="
   minus,                  // "-="
   star,                   // "*="
   slash,                  // "/="
   and,                    // "&="
   or,                     // "|="
   xor,                    // "^="
   rem,                    // "%="
   lShift,                 // "<<="
   rSignedShift,           // ">>="
   rUnsignedShift,         // ">>>="
}
