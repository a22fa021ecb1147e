/*
 * Property descriptor that is also callable with no arguments and exposes its delegate and getter.
 */
package descriptor;

import kotlin.jvm.functions.Function0;

public interface DelegatedPropertyDescriptor extends PropertyDescriptor, Function0 {
    Object get();

    Object getDelegate();

    PropertyGetterDescriptor getGetter();
}
