/*
 * Callable property with flags reporting whether it is const or lateinit.
 */
package descriptor;

public interface PropertyDescriptor extends kotlin.reflect.KCallable {
    boolean isConst();

    boolean isLateinit();
}
