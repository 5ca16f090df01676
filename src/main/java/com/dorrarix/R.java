package com.dorrarix;

public final class R {

    public static final class anim {
        public static final int slide_in_top = 2130968576;
        public static final int slide_out_top = 2130968577;
    }

    public static final class attr {
        public static final int abstractWheelViewStyle = 2130771979;
        public static final int isAllVisible = 2130771969;
        public static final int isCyclic = 2130771976;
        public static final int itemOffsetPercent = 2130771970;
        public static final int itemsDimmedAlpha = 2130771975;
        public static final int itemsPadding = 2130771971;
        public static final int selectionDivider = 2130771974;
        public static final int selectionDividerActiveAlpha = 2130771973;
        public static final int selectionDividerDimmedAlpha = 2130771972;
        public static final int selectionDividerHeight = 2130771977;
        public static final int selectionDividerWidth = 2130771978;
        public static final int visibleItems = 2130771968;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int upper_h = 2131034113;
        public static final int upper_m = 2131034114;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837512;
        public static final int wheel_bg_hor = 2130837531;
        public static final int wheel_bg_ver = 2130837532;
        public static final int wheel_val = 2130837533;
    }

    public static final class id {
        public static final int calendar = 2131165193;
        public static final int wheelHrs = 2131165281;
        public static final int wheelMins = 2131165282;
    }

    public static final class layout {
        public static final int dialog_calendar = 2130903042;
        public static final int preferences_dialog_timepicker = 2130903049;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }

    public static final class styleable {
        public static final int WheelVerticalView_selectionDividerHeight = 0;
        public static final int WheelHorizontalView_selectionDividerWidth = 0;
        public static final int AbstractWheelView_visibleItems = 0;
        public static final int AbstractWheelView_isAllVisible = 1;
        public static final int AbstractWheelView_itemOffsetPercent = 2;
        public static final int AbstractWheelView_itemsPadding = 3;
        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
        public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
        public static final int AbstractWheelView_selectionDivider = 6;
        public static final int AbstractWheelView_itemsDimmedAlpha = 7;
        public static final int AbstractWheelView_isCyclic = 8;
        public static final int[] WheelVerticalView = {com.dorrarix.chalupyachaty.R.attr.selectionDividerHeight};
        public static final int[] WheelHorizontalView = {com.dorrarix.chalupyachaty.R.attr.selectionDividerWidth};
        public static final int[] AbstractWheelView = {com.dorrarix.chalupyachaty.R.attr.visibleItems, com.dorrarix.chalupyachaty.R.attr.isAllVisible, com.dorrarix.chalupyachaty.R.attr.itemOffsetPercent, com.dorrarix.chalupyachaty.R.attr.itemsPadding, com.dorrarix.chalupyachaty.R.attr.selectionDividerDimmedAlpha, com.dorrarix.chalupyachaty.R.attr.selectionDividerActiveAlpha, com.dorrarix.chalupyachaty.R.attr.selectionDivider, com.dorrarix.chalupyachaty.R.attr.itemsDimmedAlpha, com.dorrarix.chalupyachaty.R.attr.isCyclic};
    }
}
