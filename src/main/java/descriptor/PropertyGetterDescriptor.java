package descriptor;

import kotlin.jvm.functions.Function0;

/**
 * Declares no members of its own; it only joins KProperty.Getter and Function0.
 */
public interface PropertyGetterDescriptor extends kotlin.reflect.KProperty.Getter, Function0 {
}
