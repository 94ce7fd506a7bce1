/*
 * Holds four static int arrays of attribute ids, one each for toolbar, tab, checkbox and chip. The
 * class is abstract and declares nothing else, so only these fields are of use.
 */
package common;

public abstract class AttrIds {
    public static final int[] toolbarAttrs = {2130969178, 2130969180, 2130969190, 2130969191, 2130969202, 2130969203, 2130969206};
    public static final int[] tabAttrs = {2130968801, 2130968802};
    public static final int[] checkboxAttrs = {16842927, 16843639};
    public static final int[] chipAttrs = {2130969177, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185,
            2130969186, 2130969187, 2130969188, 2130969189, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196,
            2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969204, 2130969205, 2130969207, 2130969208};
}
