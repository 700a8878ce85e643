/*
 * Mirrors Android styleable tables: each int[] lists attribute ids passed to
 * obtainStyledAttributes, and the int fields after it are positions into that array for reading
 * one attribute from the returned TypedArray. In the literal block, an index is paired with its
 * array only by declaration order; nothing in the code ties the two together. The R-based block
 * copies R.styleable arrays and their Name_attr indexes. Every index must be below its array's
 * length, or the TypedArray read goes out of range.
 */
package com.cynorix.mobile.android;

public final class StyleableAttributeIds {
    /**
     * Single-attribute arrays such as styleableA pair with a 0 index such as styleableB, and that
     * 0 reads the array's only entry.
     */
    public static int[] styleableA = new int[] { 2130969083 };
    public static int styleableB = 0;
    public static int[] styleableC = new int[] { 2130968834 };
    public static int styleableD = 0;
    public static int[] styleableE = new int[] { 2130968835 };
    public static int styleableF = 0;
    /**
     * styleableG holds two attribute ids, but no index fields follow it, so a reader must supply
     * positions 0 and 1 itself.
     */
    public static int[] styleableG = new int[] { 2130968862, 2130970566 };
    public static int[] styleableH = new int[] { 2130969182, 2130969332, 2130969333 };
    public static int styleableI = 0;
    public static int styleableJ = 1;
    public static int styleableK = 2;
    public static int[] styleableL = new int[] { 2130969113, 2130970618, 2130970619 };
    public static int styleableM = 0;
    public static int styleableN = 1;
    public static int styleableO = 2;
    public static int[] styleableP = new int[] { 2130970584 };
    public static int styleableQ = 0;
    /**
     * Six entries, but only indices 0, 1, 4 and 5 are given: styleableU = 4 selects 2130969809,
     * the fifth id, and positions 2 and 3 have no field.
     */
    public static int[] styleableR = new int[] { 2130969069, 2130969354, 2130969426, 2130969540, 2130969809, 2130970583 };
    public static int styleableS = 0;
    public static int styleableT = 1;
    public static int styleableU = 4;
    public static int styleableV = 5;
    public static int[] styleableW = new int[] { 2130969515, 2130969526, 2130969531 };
    public static int styleableX = 0;
    public static int styleableY = 1;
    public static int styleableZ = 2;
    public static int[] styleableExtraA = new int[] { 2130969896, 2130969897, 2130969898 };
    public static int styleableExtraB = 0;
    public static int styleableExtraC = 1;
    public static int styleableExtraD = 2;
    public static int[] styleableExtraE = new int[] { 2130969381 };
    public static int styleableExtraF = 0;
    public static int[] styleableExtraG = new int[] { 2130969543, 2130970504 };
    public static int styleableExtraH = 0;
    public static int styleableExtraI = 1;
    /**
     * styleableExtraJ and styleableExtraK also declare arrays with no index fields after them.
     */
    public static int[] styleableExtraJ = new int[] { 2130969080, 2130969196 };
    public static int[] styleableExtraK = new int[] { 2130968781 };
    /**
     * Seven ids, with indices styleableExtraM through styleableExtraS covering 0 to 6 in order.
     */
    public static int[] styleableExtraL = new int[] { 2130968851, 2130969064, 2130969082, 2130969265, 2130969810, 2130969964, 2130970516 };
    public static int styleableExtraM = 0;
    public static int styleableExtraN = 1;
    public static int styleableExtraO = 2;
    public static int styleableExtraP = 3;
    public static int styleableExtraQ = 4;
    public static int styleableExtraR = 5;
    public static int styleableExtraS = 6;
    public static int[] styleableExtraT = new int[] { 2130969919, 2130969920, 2130969923, 2130969925, 2130969967 };
    public static int styleableExtraU = 0;
    public static int styleableExtraV = 1;
    public static int styleableExtraW = 2;
    public static int styleableExtraX = 3;
    public static int styleableExtraY = 4;
    public static int[] styleableExtraZ = new int[] { 2130970027, 2130970086 };
    public static int styleableA0 = 0;
    public static int styleableB0 = 1;

    /**
     * R.styleable arrays come paired with their attribute indexes; for example,
     * textViewWithBulletText is the textViewWithBullet_bulletText position inside
     * textViewWithBullet.
     */
    public static int[] textViewWithBullet = R.styleable.textViewWithBullet;
    public static int textViewWithBulletText = R.styleable.textViewWithBullet_bulletText;
    public static int textViewWithBulletTextAppearance = R.styleable.textViewWithBullet_bulletTextAppearance;
    public static int[] containerViewAttrs = R.styleable.containerViewAttrs;
    /**
     * titleAttr, hideArrowAttr and emptyMessageAttr are renamed from
     * containerViewAttrs_containerTitle, _hideArrow and _emptyMessage, all indexes into
     * containerViewAttrs.
     */
    public static int titleAttr = R.styleable.containerViewAttrs_containerTitle;
    public static int hideArrowAttr = R.styleable.containerViewAttrs_hideArrow;
    public static int emptyMessageAttr = R.styleable.containerViewAttrs_emptyMessage;
    public static int[] CheckBoxControl = R.styleable.CheckBoxControl;
    public static int CheckBoxControl_checkBoxSelected = R.styleable.CheckBoxControl_checkBoxSelected;
    public static int[] DropdownDatePicker = R.styleable.DropdownDatePicker;
    public static int DropdownDatePicker_yearFrom = R.styleable.DropdownDatePicker_yearFrom;
    public static int DropdownDatePicker_yearTo = R.styleable.DropdownDatePicker_yearTo;
    public static int DropdownDatePicker_reverseYears = R.styleable.DropdownDatePicker_reverseYears;
    public static int[] CheckInButtonControl = R.styleable.CheckInButtonControl;
    /**
     * The short name state holds the index CheckInButtonControl_state, which is valid only against
     * the CheckInButtonControl array.
     */
    public static int state = R.styleable.CheckInButtonControl_state;
}
