package descriptor;

import V9.a_2;

/**
 * Exposes get(), the delegate object and a getter descriptor.
 */
public interface DelegatedPropertyDescriptor extends PropertyDescriptor, a_2 {
    Object get();

    Object getDelegate();

    PropertyGetterDescriptor getGetter();
}
