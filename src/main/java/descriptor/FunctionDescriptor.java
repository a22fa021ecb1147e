/*
 * Callable function description with flags for the external, infix, inline, operator and suspend
 * modifiers.
 */
package descriptor;

import kotlin.Function;

public interface FunctionDescriptor extends kotlin.reflect.KCallable, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
