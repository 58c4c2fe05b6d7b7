/*
 * Enumerates the accessibility roles from NONE to TOOLBAR and keeps them in a ValueArray that
 * ValueIterator can walk.
 */
package unnamed;

/**
 * The accessibility roles. DeviceHelper.getViewClassName switches on the ordinal, so the order
 * decides each role's widget class.
 */
public enum AccessibilityRole {
    NONE,
    BUTTON,
    SPINNER,
    TOGGLEBUTTON,
    LINK,
    SEARCH,
    IMAGE,
    IMAGEBUTTON,
    KEYBOARDKEY,
    TEXT,
    ADJUSTABLE,
    SUMMARY,
    HEADER,
    ALERT,
    CHECKBOX,
    COMBOBOX,
    MENU,
    MENUBAR,
    MENUITEM,
    PROGRESSBAR,
    RADIO,
    RADIOGROUP,
    SCROLLBAR,
    SPINBUTTON,
    SWITCH,
    TAB,
    TABLIST,
    TIMER,
    VIEW,
    LIST,
    GRID,
    VIEWPAGER,
    SCROLLVIEW,
    HORIZONTALSCROLLVIEW,
    VIEWGROUP,
    WEBVIEW,
    DRAWERLAYOUT,
    SLIDINGDRAWER,
    ICONMENU,
    TOOLBAR;

    /**
     * values() returns a fresh copy on every call, so it is taken once here; VALUES keeps
     * declaration order, and inserting a role shifts every later ordinal.
     */
    public static final ValueArray VALUES = new ValueArray(values());
}
