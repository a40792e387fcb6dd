package unnamed;

/**
 * How an ActiveFilter joins the filter before it: And/AndNot fold into the previous group, Or/OrNot start a new one.
 */
public enum FilterJoin {
    And, AndNot, Or, OrNot
}
