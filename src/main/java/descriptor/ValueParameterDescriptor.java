package descriptor;

import kotlin.jvm.functions.Function2;

/**
 * Declares no members; joins PropertyDescriptor and Function2.
 */
public interface ValueParameterDescriptor extends PropertyDescriptor, Function2 {
}
