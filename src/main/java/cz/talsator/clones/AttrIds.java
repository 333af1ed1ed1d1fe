/*
 * Holds attribute resource ids in two arrays, one styleable and one for themes.
 */
package cz.talsator.clones;

/**
 * Attribute resource ids.
 */
public abstract class AttrIds {
  static public final int styleableIds[] = {
      2130969420
  };

  static public final int themeIds[] = {
      2130969054,
      2130969433,
      2130969590
  };
}
