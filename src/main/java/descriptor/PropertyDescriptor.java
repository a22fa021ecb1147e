package descriptor;

/**
 * Modifier flags for a property: const and lateinit.
 */
public interface PropertyDescriptor extends ca.b_2 {
    boolean isConst();

    boolean isLateinit();
}
