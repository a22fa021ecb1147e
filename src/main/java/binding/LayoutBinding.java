package binding;

import androidx.viewbinding.ViewBinding;

/** The view-binding type the generated bindings implement (getRoot()). */
public interface LayoutBinding extends ViewBinding {
}
