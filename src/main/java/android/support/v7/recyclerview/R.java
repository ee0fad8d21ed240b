package android.support.v7.recyclerview;

/**
 * Outer class of the R$attr, R$dimen and R$styleable classes beside it, which javac needs to find.
 */
public final class R {
}
