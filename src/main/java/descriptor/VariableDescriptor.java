/*
 * Combines PropertySetterDescriptor and PropertyDescriptor without adding any members.
 */
package descriptor;

public interface VariableDescriptor extends PropertySetterDescriptor, PropertyDescriptor {
}
