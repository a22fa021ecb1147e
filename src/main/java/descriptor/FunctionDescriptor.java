package descriptor;

import I9.a_2;

/**
 * Modifier flags for a function; isSuspend also comes from a parent.
 */
public interface FunctionDescriptor extends ca.b_2, a_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
