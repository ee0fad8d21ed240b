package android.support.v7.recyclerview;

public final class R$dimen {
    /**
     * Dimension resource IDs, not sizes; resolve them through resources before use.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131297024;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131297025;
    public static final int item_touch_helper_swipe_escape_velocity = 2131297026;
}
