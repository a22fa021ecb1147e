/*
 * Zero-argument supplier that hands back the list it was built with. The value field picks one of
 * four branches, and these differ only in which fragment's static bindingProperties they read.
 * Only branch 2 turns a null list into Kotlin's EmptyList. The other branches return the stored
 * reference as it is, null included.
 */
package app.courses.ui;

import com.zenlelor.fit.ui.home.HomeFragment;
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment;
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment;
import descriptor.PropertyDescriptor;
import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ValueSupplier implements Function0 {
    public final int value;
    public final List items;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up in what
     * invoke returns.
     */
    public ValueSupplier(int i, List list) {
        this.value = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        Object items = this.items;
        switch (this.value) {
            case 0:
                PropertyDescriptor[] propertyDescriptorArr = HomeFragment.bindingProperties;
                return items;
            case 1:
                PropertyDescriptor[] propertyDescriptorArr2 = LessonsHomeFragment.bindingProperties;
                return items;
            case 2:
                PropertyDescriptor[] propertyDescriptorArr3 = LessonsHomeFragment.bindingProperties;
                // Falls back to an empty list when no list was given
                return items == null ? EmptyList.INSTANCE : items;
            default:
                PropertyDescriptor[] propertyDescriptorArr4 = ProductDetailFragment.bindingProperties;
                return items;
        }
    }
}
