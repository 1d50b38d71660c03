package app.food;

/**
 * Holds a single attribute id; its array index is the index used in the lookup.
 */
public final class ResourceIds {

  // Attribute resource ids used for a styled-attributes lookup
  public static final int[] attrs = { 2130968942 };

}
