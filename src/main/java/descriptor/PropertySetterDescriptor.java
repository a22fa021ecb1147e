package descriptor;

import V9.l_2;

/**
 * Here getGetter returns void, unlike DelegatedPropertyDescriptor's.
 */
public interface PropertySetterDescriptor extends PropertyDescriptor, l_2 {
    void getGetter();
}
