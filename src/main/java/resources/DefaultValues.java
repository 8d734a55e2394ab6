/*
 * Holds DEFAULT, zero, set at class initialization rather than as a constant.
 */
package resources;

/**
 * Default value holder.
 */
public final class DefaultValues {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
