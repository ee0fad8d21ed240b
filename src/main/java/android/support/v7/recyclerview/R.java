package android.support.v7.recyclerview;

public final class R {
    public static final class attr {
        /**
         * Attribute IDs; spanCount's ID falls between layoutManager and reverseLayout.
         */
        public static final int layoutManager = 2130772200;
        public static final int reverseLayout = 2130772202;
        public static final int spanCount = 2130772201;
        public static final int stackFromEnd = 2130772203;
    }

    public static final class dimen {
        /**
         * Dimension resource IDs, not sizes; resolve them through resources before use.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131297024;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131297025;
        public static final int item_touch_helper_swipe_escape_velocity = 2131297026;
    }

    public static final class styleable {
        /**
         * Each index constant below is a position in this array, so reordering entries breaks them.
         */
        public static final int[] RecyclerView = {16842948, 2130772200, 2130772201, 2130772202, 2130772203};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    }
}
