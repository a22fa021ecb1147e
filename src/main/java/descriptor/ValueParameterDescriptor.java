package descriptor;

import V9.p_2;

/**
 * Declares no members; joins PropertyDescriptor and p_2.
 */
public interface ValueParameterDescriptor extends PropertyDescriptor, p_2 {
}
