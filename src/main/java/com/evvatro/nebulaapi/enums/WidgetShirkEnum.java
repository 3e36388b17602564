/*
 * Maps simple Android widget class names to short abbreviations through getShirkNameByClassName,
 * which scans the constants in declaration order.
 */
package com.evvatro.nebulaapi.enums;

import android.text.TextUtils;

public enum WidgetShirkEnum {
    /**
     * Each constant pairs an exact simple class name with its short name; names that share
     * initials are told apart by a digit suffix, as CheckBox gives CB and CompoundButton gives
     * CB1.
     */
    APPBARLAYOUT("AppBarLayout", "ABL"),
    AUTOCOMPLETETEXTVIEW("AutoCompleteTextView", "ACTV"),
    BUTTON("Button", "B"),
    CARDVIEW("CardView", "CV"),
    CHECKBOX("CheckBox", "CB"),
    CHECKEDTEXTVIEW("CheckedTextView", "CTV"),
    CHRONOMETER("Chronometer", "C"),
    COMPOUNDBUTTON("CompoundButton", "CB1"),
    CONSTRAINTLAYOUT("ConstraintLayout", "CL"),
    COORDINATORLAYOUT("CoordinatorLayout", "CL1"),
    DATEPICKER("DatePicker", "DP"),
    DIGITALCLOCK("DigitalClock", "DC"),
    EDITTEXT("EditText", "ET"),
    EXPANDABLELISTVIEW("ExpandableListView", "ELV"),
    EXTRACTEDITTEXT("ExtractEditText", "EET"),
    FLOATINGACTIONBUTTON("FloatingActionButton", "FAB"),
    FRAMELAYOUT("FrameLayout", "FL"),
    GRIDLAYOUT("GridLayout", "GL"),
    GRIDVIEW("GridView", "GV"),
    HORIZONTALSCROLLVIEW("HorizontalScrollView", "HSV"),
    IMAGEBUTTON("ImageButton", "IB"),
    IMAGESWITCHER("ImageSwitcher", "IS1"),
    IMAGEVIEW("ImageView", "IV"),
    LINEARLAYOUT("LinearLayout", "LL"),
    LISTVIEW("ListView", "LV"),
    MULTIAUTOCOMPLETETEXTVIEW("MultiAutoCompleteTextView", "MACTV"),
    NESTEDSCROLLVIEW("NestedScrollView", "NSV"),
    PROSGRESSBAR("ProsgressBar", "PB"),
    RADIOBUTTON("RadioButton", "RB"),
    RADIOGROUP("RadioGroup", "RG"),
    RATINGBAR("RatingBar", "RB1"),
    RECYCLERVIEW("RecyclerView", "RV"),
    RELATIVELAYOUT("RelativeLayout", "RL"),
    SCROLLVIEW("ScrollView", "SV"),
    SeekBar("SeekBar", "SB"),
    SPINNER("Spinner", "S"),
    SURFACEVIEW("SurfaceView", "SV1"),
    SWITCH("Switch", "S1"),
    TABHOST("TabHost", "TH"),
    TABITEM("TabItem", "TI"),
    TABLELAYOUT("TableLayout", "TL"),
    TABLEROW("TableRow", "TR"),
    TABWIDGET("TabWidget", "TW"),
    TEXTINPUTLAYOUT("TextInputLayout", "TIL"),
    TEXTSWITCHER("TextSwitcher", "TS"),
    TEXTVIEW("TextView", "TV"),
    TIMEPICKER("TimePicker", "TP"),
    TOGGLEBUTTON("ToggleButton", "TB"),
    TOOLBAR("Toolbar", "T"),
    VIDEOVIEW("VideoView", "VV"),
    VIEW("View", "V"),
    VIEWFLIPPER("ViewFlipper", "VF"),
    VIEWSTUB("ViewStub", "VS1"),
    VIEWSWITCHER("ViewSwitcher", "VS"),
    ZOOMBUTTON("ZoomButton", "ZB"),
    APPCOMPATBUTTON("AppCompatButton", "ACB");


    private String simpleClassName;
    private String shirkName;

    WidgetShirkEnum(String simpleClassName, String shirkName) {
        this.simpleClassName = simpleClassName;
        this.shirkName = shirkName;
    }

    /**
     * Returns the short name for an exact, case-sensitive simple class name, or the input itself
     * when none matches: "Button" gives "B", while "MyButton" or "android.widget.Button" stays as
     * it is.
     */
    public static String getShirkNameByClassName(String className) {
        WidgetShirkEnum[] shirkEnums = values();
        for (WidgetShirkEnum shirkEnum : shirkEnums) {
            // TextUtils.equals treats two nulls as equal and null against text as unequal; no
            // constant holds a null class name, so a null input comes back as null.
            if (TextUtils.equals(shirkEnum.simpleClassName, className)) {
                return shirkEnum.shirkName;
            }
        }
        // Returning the input rather than null keeps unknown widget types readable.
        return className;
    }
}
