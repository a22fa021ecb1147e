/*
 * Property descriptor callable with one argument; its getGetter returns nothing.
 */
package descriptor;

import kotlin.jvm.functions.Function1;

public interface PropertySetterDescriptor extends PropertyDescriptor, Function1 {
    void getGetter();
}
