package android.support.v7.recyclerview;

public final class R$styleable {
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
