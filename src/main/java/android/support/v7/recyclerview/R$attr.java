package android.support.v7.recyclerview;

public final class R$attr {
    /**
     * Attribute IDs; spanCount's ID falls between layoutManager and reverseLayout.
     */
    public static final int layoutManager = 2130772200;
    public static final int reverseLayout = 2130772202;
    public static final int spanCount = 2130772201;
    public static final int stackFromEnd = 2130772203;
}
