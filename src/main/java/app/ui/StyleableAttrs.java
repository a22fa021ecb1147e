/*
 * Holds one public static array of twelve integer attribute ids; the abstract class declares
 * nothing else.
 */
package app.ui;

public abstract class StyleableAttrs
{
    public static final int[] attributeIds = {16842948,
            16842987,
            16842993,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969297,
            2130969632,
            2130969708,
            2130969723};
}
