package descriptor;

import V9.a_2;

/**
 * Declares no members of its own; it only joins ca.g_2 and a_2.
 */
public interface PropertyGetterDescriptor extends ca.g_2, a_2 {
}
