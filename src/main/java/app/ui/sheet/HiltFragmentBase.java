/*
 * Hosts every fragment screen of the app behind one Fragment subclass, with fragmentIndex choosing
 * the layout, the component type and the injection steps for each instance. Attaching first builds
 * a FragmentContextWrapper around the host context. Then, once per instance, it obtains the
 * fragment's Hilt component through a FragmentComponentManager created on first use, and for some
 * indices it stores the app event bus on the fragment. getContext hands out that wrapper instead
 * of the bare host context, onGetLayoutInflater builds a fresh wrapper for inflation, and the
 * ViewModel factory goes through Hilt's fragment factory. The wrapper, the component manager and
 * the injected flag are shared by all indices, so each instance goes through this setup only once.
 */
package app.ui.sheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenlelor.fit.ui.askcoach.AskCoachCreatePlanFragment;
import com.zenlelor.fit.ui.askcoach.AskCoachFragment;
import com.zenlelor.fit.ui.askcoach.CreatePlanSuccessFragment;
import com.zenlelor.fit.ui.auth.login.LoginFragment;
import com.zenlelor.fit.ui.auth.register.RegisterFragment;
import com.zenlelor.fit.ui.category.AllCategoryFragment;
import com.zenlelor.fit.ui.category.CategoryFragment;
import com.zenlelor.fit.ui.course.CourseDetailFragment;
import com.zenlelor.fit.ui.course.SeriesFragment;
import com.zenlelor.fit.ui.home.HomeFragment;
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment;
import com.zenlelor.fit.ui.onboarding.OnboardingFragment;
import com.zenlelor.fit.ui.onboarding.OnboardingIntroFragment;
import com.zenlelor.fit.ui.plan.PlanDetailFragment;
import com.zenlelor.fit.ui.plan.PlanListFragment;
import com.zenlelor.fit.ui.pro.ExpertListFragment;
import com.zenlelor.fit.ui.profile.EditProfileFragment;
import com.zenlelor.fit.ui.profile.ProfileFragment;
import com.zenlelor.fit.ui.search.SearchFragment;
import com.zenlelor.fit.ui.shop.ShoppingFragment;
import com.zenlelor.fit.ui.shopping.menu.ShoppingMenuFragment;
import com.zenlelor.fit.ui.shopping.menu.SubMenuFragment;
import com.zenlelor.fit.ui.shopping.product.ProductListFragment;
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment;
import com.zenlelor.fit.ui.shopping.productdetail.ProductInfoFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import managers.FragmentContextWrapper;
import components.ComponentManagerHolder;
import app.di.SharedComponent;
import app.ui.common.AppEventBus;
import checks.StateChecks;
import V2.ReceiverHost;
import login.LoginComponent;
import register.RegisterComponent;
import category.AllCategoryComponent;
import category.CategoryComponent;
import course.CourseDetailComponent;
import course.SeriesComponent;
import home.HomeComponent;
import lessons.LessonsHomeComponent;
import onboarding.OnboardingComponent;
import onboarding.OnboardingIntroComponent;
import plan.PlanDetailComponent;
import plan.PlanListComponent;
import pro.ExpertListComponent;
import profile.EditProfileComponent;
import profile.ProfileComponent;
import search.SearchComponent;
import shop.ShoppingComponent;
import menu.ShoppingMenuComponent;
import menu.SubMenuComponent;
import product.ProductListComponent;
import productdetail.ProductDetailComponent;
import productdetail.ProductInfoComponent;

// Shared Hilt base for the app's fragments; fragmentIndex selects which fragment this instance is.
public abstract class HiltFragmentBase extends Fragment implements ComponentManagerHolder {

    /**
     * Fixed at construction, and every switch in the class dispatches on it. The fragment subclass
     * cast in onAttach or injectFragment for a given index must match the runtime class of this
     * instance, or that cast throws ClassCastException. In onAttach, getContext and
     * generatedComponent, any value outside 0 to 23 takes the default branch.
     */
    public final int fragmentIndex;
    /**
     * The Context that getContext returns. One of the ensureComponentManager methods creates it
     * from super.getContext() on first need and then keeps it, so every later call returns the
     * same wrapper object for the life of this instance. It stays null until the first onAttach,
     * or getContext call, that reaches an ensure method.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Captured from FragmentGetContextFix for the host context at the moment componentManager is
     * first built, and never updated afterwards. When true, getContext skips its null-host check
     * and keeps returning the stored wrapper even after the base Fragment's context has gone.
     */
    public boolean disableGetContext;
    /**
     * Holds the FragmentComponentManager that builds and caches this fragment's component. It is
     * volatile because it is published through double-checked locking: a thread that reads it as
     * non-null outside the lock must also see the fully constructed manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Monitor for the double-checked creation of generatedComponentManager. Because the field is
     * re-read inside this lock, at most one manager is ever assigned per instance, even if two
     * threads ask for the component at the same time.
     */
    public final Object componentLock = new Object();
    /**
     * Guards the injection block in onAttach and injectFragment so it runs at most once per
     * instance, even though both onAttach overloads reach it and a fragment can be attached again.
     * It is set to true before the component is looked up, so if that lookup throws, the block is
     * not retried on a later attach.
     */
    public boolean injected = false;

    /**
     * The layout id from layoutForIndex goes to Fragment's content-layout constructor, so the base
     * onCreateView inflates that layout using the inflater returned by onGetLayoutInflater. For
     * example, index 4 inflates the id listed under case 4, while index 0 has no case of its own
     * and gets the default id.
     */
    public HiltFragmentBase(int fragmentIndex) {
        super(layoutForIndex(fragmentIndex));
        this.fragmentIndex = fragmentIndex;
    }

    // Each fragment index selects its layout resource.
    private static int layoutForIndex(int fragmentIndex) {
        // This mapping is numbered differently from the other switches in the class. It has
        // explicit cases 1 to 24, so index 0 shares the default layout with any value outside 1 to
        // 24, whereas onAttach and getContext give index 0 its own branch.
        switch (fragmentIndex) {
            case 1: return 2131558494;
            case 2: return 2131558500;
            case 3: return 2131558506;
            case 4: return 2131558515;
            case 5: return 2131558492;
            case 6: return 2131558497;
            case 7: return 2131558498;
            case 8: return 2131558499;
            case 9: return 2131558504;
            case 10: return 2131558505;
            case 11: return 2131558507;
            case 12: return 2131558508;
            case 13: return 2131558509;
            case 14: return 2131558510;
            case 15: return 2131558502;
            case 16: return 2131558501;
            case 17: return 2131558514;
            case 18: return 2131558516;
            case 19: return 2131558518;
            case 20: return 2131558519;
            // Indices 20 and 21 return the same id, so both inflate one layout while onAttach
            // still resolves different component and fragment types for them.
            case 21: return 2131558519;
            case 22: return 2131558513;
            case 23: return 2131558511;
            case 24: return 2131558512;
            // Reached for index 0 and for any negative value or value above 24.
            default: return 2131558495;
        }
    }

    /**
     * Builds the wrapper at most once per instance: the null check turns repeat calls from
     * onAttach and getContext into no-ops, so the wrapper and disableGetContext keep the values
     * from the first call. It reads super.getContext() so that the base Fragment's host context is
     * wrapped; calling this class's own getContext here would re-enter this method. Used when
     * fragmentIndex is 0.
     */
    public void ensureComponentManagerAskCoachCreatePlan() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            // Computed only at the moment the wrapper is first built, so a later change of host
            // does not update it. getContext reads it to decide whether a missing host context
            // yields null.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Lazy wrapper creation for index 1, reached from both onAttach overloads and from getContext.
     * Because componentManager is one shared field, whichever ensure method runs first fixes the
     * wrapper for the whole instance.
     */
    public void ensureComponentManagerAskCoach() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 2. Both onAttach overloads call it only after their super.onAttach
     * call, so the host context it reads is the one just attached.
     */
    public void ensureComponentManagerCreatePlanSuccess() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 3. Before the first attach, getContext returns null without reaching
     * this method, because disableGetContext still holds its initial false; within this class, the
     * first call that builds the wrapper therefore comes from onAttach.
     */
    public void ensureComponentManagerLogin() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 4, whose onAttach branches then inject RegisterComponent without
     * reading the event bus.
     */
    public void ensureComponentManagerRegister() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 5. The wrapper stored here is the Context that every later
     * getContext call on this instance returns.
     */
    public void ensureComponentManagerAllCategory() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 6. Like every ensure method, it leaves an existing wrapper in place,
     * so a re-attach keeps the wrapper made on the first attach.
     */
    public void ensureComponentManagerCategory() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 7. In onAttach it runs before injectFragment, which writes the event
     * bus onto CourseDetailFragment.
     */
    public void ensureComponentManagerCourseDetail() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 8. The flag is read from the same host context that the wrapper
     * wraps, so both reflect one attach.
     */
    public void ensureComponentManagerSeries() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 9. In onAttach it is followed by injectFragment, which assigns
     * eventBus on HomeFragment.
     */
    public void ensureComponentManagerHome() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 10, followed in onAttach by injectFragment for LessonsHomeFragment.
     */
    public void ensureComponentManagerLessonsHome() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 11, whose onAttach branches inject inline with OnboardingComponent.
     */
    public void ensureComponentManagerOnboarding() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 12, whose onAttach branches inject inline with
     * OnboardingIntroComponent.
     */
    public void ensureComponentManagerOnboardingIntro() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 13, followed in onAttach by injectFragment for PlanDetailFragment.
     */
    public void ensureComponentManagerPlanDetail() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 14, followed in onAttach by injectFragment for PlanListFragment.
     */
    public void ensureComponentManagerPlanList() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 15, whose onAttach branches inject inline with ExpertListComponent.
     */
    public void ensureComponentManagerExpertList() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 16, followed in onAttach by injectFragment for EditProfileFragment.
     */
    public void ensureComponentManagerEditProfile() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 17, followed in onAttach by injectFragment, whose default branch
     * handles ProfileFragment.
     */
    public void ensureComponentManagerProfile() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 18, whose onAttach branches inject inline with SearchComponent.
     */
    public void ensureComponentManagerSearch() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 19, whose onAttach branches inject inline with ShoppingComponent.
     */
    public void ensureComponentManagerShopping() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 20, which shares its layout id with index 21.
     */
    public void ensureComponentManagerShoppingMenu() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 21, whose onAttach branches inject inline with SubMenuComponent.
     */
    public void ensureComponentManagerSubMenu() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 22, whose onAttach branches inject inline with ProductListComponent.
     */
    public void ensureComponentManagerProductList() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup for index 23, the last index with its own branch in onAttach and getContext.
     */
    public void ensureComponentManagerProductDetail() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wrapper setup used by the default branches of onAttach and getContext, so it serves index 24
     * and any other value outside 0 to 23.
     */
    public void ensureComponentManagerProductInfo() {
        if (componentManager == null) {
            Context ctx = super.getContext();
            componentManager = new FragmentContextWrapper(ctx, this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the fragment's component through one FragmentComponentManager that is created on
     * first use with double-checked locking. The read outside the lock keeps the common path
     * lock-free, and the second read inside the lock stops two racing threads from each creating a
     * manager. Building and caching the component itself is left to
     * FragmentComponentManager.generatedComponent(). Serves index 0.
     */
    private Object lazyComponentAskCoachCreatePlan() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every lazyComponent helper writes and reads this same field, so the manager created here
        // is the one that all later generatedComponent calls on this instance reuse.
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 1, with the same locking pattern. onAttach casts the result to
     * AskCoachComponent.
     */
    private Object lazyComponentAskCoach() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 2. onAttach casts the result to ReceiverHost and then to
     * SharedComponent to reach the event bus.
     */
    private Object lazyComponentCreatePlanSuccess() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 3. onAttach casts the result to LoginComponent.
     */
    private Object lazyComponentLogin() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 4. onAttach casts the result to RegisterComponent.
     */
    private Object lazyComponentRegister() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 5. onAttach casts the result to AllCategoryComponent.
     */
    private Object lazyComponentAllCategory() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 6. onAttach casts the result to CategoryComponent.
     */
    private Object lazyComponentCategory() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 7, reached through generatedComponent from injectFragment, which
     * casts the result to CourseDetailComponent.
     */
    private Object lazyComponentCourseDetail() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 8. onAttach casts the result to SeriesComponent.
     */
    private Object lazyComponentSeries() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 9, used by injectFragment through generatedComponent and cast to
     * HomeComponent there.
     */
    private Object lazyComponentHome() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 10, used by injectFragment and cast to LessonsHomeComponent
     * there.
     */
    private Object lazyComponentLessonsHome() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 11. onAttach casts the result to OnboardingComponent.
     */
    private Object lazyComponentOnboarding() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 12. onAttach casts the result to OnboardingIntroComponent.
     */
    private Object lazyComponentOnboardingIntro() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 13, used by injectFragment and cast to PlanDetailComponent there.
     */
    private Object lazyComponentPlanDetail() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 14, used by injectFragment and cast to PlanListComponent there.
     */
    private Object lazyComponentPlanList() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 15. onAttach casts the result to ExpertListComponent.
     */
    private Object lazyComponentExpertList() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 16, used by injectFragment and cast to EditProfileComponent
     * there.
     */
    private Object lazyComponentEditProfile() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 17, used by the default branch of injectFragment and cast to
     * ProfileComponent there.
     */
    private Object lazyComponentProfile() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 18. onAttach casts the result to SearchComponent.
     */
    private Object lazyComponentSearch() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 19. onAttach casts the result to ShoppingComponent.
     */
    private Object lazyComponentShopping() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 20. onAttach casts the result to ShoppingMenuComponent.
     */
    private Object lazyComponentShoppingMenu() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 21. onAttach casts the result to SubMenuComponent.
     */
    private Object lazyComponentSubMenu() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 22. onAttach casts the result to ProductListComponent.
     */
    private Object lazyComponentProductList() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Component lookup for index 23. onAttach casts the result to ProductDetailComponent.
     */
    private Object lazyComponentProductDetail() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Attach entry point for the Context overload. For every index it runs Fragment.onAttach
     * first, then creates the wrapper, then injects once. Indices 7, 9, 10, 13, 14, 16 and 17 hand
     * injection to injectFragment, and the others inject inline. It is final, so subclasses cannot
     * change or skip this sequence.
     */
    @Override
    public final void onAttach(Context context) {
        switch (fragmentIndex) {
            case 0: {
                // super.onAttach must run before the ensure call, because the wrapper is built
                // from super.getContext(), which is set only once the base Fragment is attached.
                super.onAttach(context);
                ensureComponentManagerAskCoachCreatePlan();
                // Skips the block on a second attach of the same instance, and also when the other
                // onAttach overload has already injected.
                if (!injected) {
                    injected = true;
                    // Casting both the component and this fragment pairs index 0 with
                    // AskCoachCreatePlanComponent and AskCoachCreatePlanFragment. A mismatch
                    // throws ClassCastException at attach time rather than later.
                    AskCoachCreatePlanComponent component = (AskCoachCreatePlanComponent) generatedComponent();
                    AskCoachCreatePlanFragment f = (AskCoachCreatePlanFragment) this;
                    // The component is viewed as SharedComponent to reach appComponent, whose
                    // eventBusProvider supplies the AppEventBus.
                    SharedComponent __ = (SharedComponent) component;
                    AppEventBus bus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 1: {
                super.onAttach(context);
                ensureComponentManagerAskCoach();
                if (!injected) {
                    injected = true;
                    AskCoachComponent component = (AskCoachComponent) generatedComponent();
                    AskCoachFragment f = (AskCoachFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    AppEventBus bus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 2: {
                super.onAttach(context);
                ensureComponentManagerCreatePlanSuccess();
                if (!injected) {
                    injected = true;
                    // Index 2 looks up its component as ReceiverHost rather than a per-screen
                    // component type, then reaches the event bus through SharedComponent, as
                    // indices 0, 1 and 3 do.
                    ReceiverHost component = (ReceiverHost) generatedComponent();
                    CreatePlanSuccessFragment f = (CreatePlanSuccessFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    AppEventBus bus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 3: {
                super.onAttach(context);
                ensureComponentManagerLogin();
                if (!injected) {
                    injected = true;
                    LoginComponent component = (LoginComponent) generatedComponent();
                    LoginFragment f = (LoginFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    AppEventBus bus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 4: {
                super.onAttach(context);
                ensureComponentManagerRegister();
                if (!injected) {
                    injected = true;
                    // From index 4 on, the inline branches stop after the two casts and do not
                    // read the event bus.
                    RegisterComponent component = (RegisterComponent) generatedComponent();
                    RegisterFragment f = (RegisterFragment) this;
                }
                break;
            }
            case 5: {
                super.onAttach(context);
                ensureComponentManagerAllCategory();
                if (!injected) {
                    injected = true;
                    AllCategoryComponent component = (AllCategoryComponent) generatedComponent();
                    AllCategoryFragment f = (AllCategoryFragment) this;
                }
                break;
            }
            case 6: {
                super.onAttach(context);
                ensureComponentManagerCategory();
                if (!injected) {
                    injected = true;
                    CategoryComponent component = (CategoryComponent) generatedComponent();
                    CategoryFragment f = (CategoryFragment) this;
                }
                break;
            }
            case 7: {
                super.onAttach(context);
                ensureComponentManagerCourseDetail();
                // Index 7 delegates to injectFragment, which does the once-only injection and
                // assigns eventBus on the fragment. It checks the same injected flag as the inline
                // branches.
                injectFragment();
                break;
            }
            case 8: {
                super.onAttach(context);
                ensureComponentManagerSeries();
                if (!injected) {
                    injected = true;
                    SeriesComponent component = (SeriesComponent) generatedComponent();
                    SeriesFragment f = (SeriesFragment) this;
                }
                break;
            }
            case 9: {
                super.onAttach(context);
                ensureComponentManagerHome();
                // Index 9 follows the same delegation as index 7, with HomeFragment as the target.
                injectFragment();
                break;
            }
            case 10: {
                super.onAttach(context);
                ensureComponentManagerLessonsHome();
                injectFragment();
                break;
            }
            case 11: {
                super.onAttach(context);
                ensureComponentManagerOnboarding();
                if (!injected) {
                    injected = true;
                    OnboardingComponent component = (OnboardingComponent) generatedComponent();
                    OnboardingFragment f = (OnboardingFragment) this;
                }
                break;
            }
            case 12: {
                super.onAttach(context);
                ensureComponentManagerOnboardingIntro();
                if (!injected) {
                    injected = true;
                    OnboardingIntroComponent component = (OnboardingIntroComponent) generatedComponent();
                    OnboardingIntroFragment f = (OnboardingIntroFragment) this;
                }
                break;
            }
            case 13: {
                super.onAttach(context);
                ensureComponentManagerPlanDetail();
                injectFragment();
                break;
            }
            case 14: {
                super.onAttach(context);
                ensureComponentManagerPlanList();
                injectFragment();
                break;
            }
            case 15: {
                super.onAttach(context);
                ensureComponentManagerExpertList();
                if (!injected) {
                    injected = true;
                    ExpertListComponent component = (ExpertListComponent) generatedComponent();
                    ExpertListFragment f = (ExpertListFragment) this;
                }
                break;
            }
            case 16: {
                super.onAttach(context);
                ensureComponentManagerEditProfile();
                // Index 16 also delegates, and injectFragment's case 16 writes eventBus onto
                // EditProfileFragment.
                injectFragment();
                break;
            }
            case 17: {
                super.onAttach(context);
                ensureComponentManagerProfile();
                // Index 17 delegates as well, and injectFragment handles it in its default branch.
                injectFragment();
                break;
            }
            case 18: {
                super.onAttach(context);
                ensureComponentManagerSearch();
                if (!injected) {
                    injected = true;
                    SearchComponent component = (SearchComponent) generatedComponent();
                    SearchFragment f = (SearchFragment) this;
                }
                break;
            }
            case 19: {
                super.onAttach(context);
                ensureComponentManagerShopping();
                if (!injected) {
                    injected = true;
                    ShoppingComponent component = (ShoppingComponent) generatedComponent();
                    ShoppingFragment f = (ShoppingFragment) this;
                }
                break;
            }
            case 20: {
                super.onAttach(context);
                ensureComponentManagerShoppingMenu();
                if (!injected) {
                    injected = true;
                    ShoppingMenuComponent component = (ShoppingMenuComponent) generatedComponent();
                    ShoppingMenuFragment f = (ShoppingMenuFragment) this;
                }
                break;
            }
            case 21: {
                super.onAttach(context);
                ensureComponentManagerSubMenu();
                if (!injected) {
                    injected = true;
                    SubMenuComponent component = (SubMenuComponent) generatedComponent();
                    SubMenuFragment f = (SubMenuFragment) this;
                }
                break;
            }
            case 22: {
                super.onAttach(context);
                ensureComponentManagerProductList();
                if (!injected) {
                    injected = true;
                    ProductListComponent component = (ProductListComponent) generatedComponent();
                    ProductListFragment f = (ProductListFragment) this;
                }
                break;
            }
            case 23: {
                super.onAttach(context);
                ensureComponentManagerProductDetail();
                if (!injected) {
                    injected = true;
                    ProductDetailComponent component = (ProductDetailComponent) generatedComponent();
                    ProductDetailFragment f = (ProductDetailFragment) this;
                }
                break;
            }
            // Covers index 24 and any other value outside 0 to 23, and treats the instance as
            // ProductInfoFragment with ProductInfoComponent.
            default: {
                super.onAttach(context);
                ensureComponentManagerProductInfo();
                if (!injected) {
                    injected = true;
                    ProductInfoComponent component = (ProductInfoComponent) generatedComponent();
                    ProductInfoFragment f = (ProductInfoFragment) this;
                }
                break;
            }
        }
    }

    /**
     * Activity overload of onAttach. It follows the same per-index steps as onAttach(Context),
     * with an extra check before the stored wrapper is reused. Because injected and
     * componentManager are shared, whichever overload runs second finds both already set, so it
     * only repeats the check and the no-op ensure call.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (fragmentIndex) {
            case 0: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                // A first attach has no wrapper yet and passes. On any later attach, the activity
                // found behind the stored wrapper must be the very instance now attaching, because
                // componentManager is never rebuilt and would otherwise keep pointing at the
                // earlier activity.
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                // The outcome goes to StateChecks.checkState together with a message stating that
                // these fragments should not be retained across a change of host.
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // When the check passed on a re-attach, this call finds the wrapper already
                // present and keeps it.
                ensureComponentManagerAskCoachCreatePlan();
                if (!injected) {
                    injected = true;
                    AskCoachCreatePlanComponent component = (AskCoachCreatePlanComponent) generatedComponent();
                    AskCoachCreatePlanFragment f = (AskCoachCreatePlanFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    AppEventBus bus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 1: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerAskCoach();
                if (!injected) {
                    injected = true;
                    AskCoachComponent component = (AskCoachComponent) generatedComponent();
                    AskCoachFragment f = (AskCoachFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    AppEventBus bus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 2: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerCreatePlanSuccess();
                if (!injected) {
                    injected = true;
                    ReceiverHost component = (ReceiverHost) generatedComponent();
                    CreatePlanSuccessFragment f = (CreatePlanSuccessFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    AppEventBus bus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 3: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerLogin();
                if (!injected) {
                    injected = true;
                    LoginComponent component = (LoginComponent) generatedComponent();
                    LoginFragment f = (LoginFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    AppEventBus bus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 4: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerRegister();
                if (!injected) {
                    injected = true;
                    RegisterComponent component = (RegisterComponent) generatedComponent();
                    RegisterFragment f = (RegisterFragment) this;
                }
                break;
            }
            case 5: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerAllCategory();
                if (!injected) {
                    injected = true;
                    AllCategoryComponent component = (AllCategoryComponent) generatedComponent();
                    AllCategoryFragment f = (AllCategoryFragment) this;
                }
                break;
            }
            case 6: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerCategory();
                if (!injected) {
                    injected = true;
                    CategoryComponent component = (CategoryComponent) generatedComponent();
                    CategoryFragment f = (CategoryFragment) this;
                }
                break;
            }
            case 7: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerCourseDetail();
                injectFragment();
                break;
            }
            case 8: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerSeries();
                if (!injected) {
                    injected = true;
                    SeriesComponent component = (SeriesComponent) generatedComponent();
                    SeriesFragment f = (SeriesFragment) this;
                }
                break;
            }
            case 9: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerHome();
                injectFragment();
                break;
            }
            case 10: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerLessonsHome();
                injectFragment();
                break;
            }
            case 11: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerOnboarding();
                if (!injected) {
                    injected = true;
                    OnboardingComponent component = (OnboardingComponent) generatedComponent();
                    OnboardingFragment f = (OnboardingFragment) this;
                }
                break;
            }
            case 12: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerOnboardingIntro();
                if (!injected) {
                    injected = true;
                    OnboardingIntroComponent component = (OnboardingIntroComponent) generatedComponent();
                    OnboardingIntroFragment f = (OnboardingIntroFragment) this;
                }
                break;
            }
            case 13: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerPlanDetail();
                injectFragment();
                break;
            }
            case 14: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerPlanList();
                injectFragment();
                break;
            }
            case 15: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerExpertList();
                if (!injected) {
                    injected = true;
                    ExpertListComponent component = (ExpertListComponent) generatedComponent();
                    ExpertListFragment f = (ExpertListFragment) this;
                }
                break;
            }
            case 16: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerEditProfile();
                injectFragment();
                break;
            }
            case 17: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerProfile();
                injectFragment();
                break;
            }
            case 18: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerSearch();
                if (!injected) {
                    injected = true;
                    SearchComponent component = (SearchComponent) generatedComponent();
                    SearchFragment f = (SearchFragment) this;
                }
                break;
            }
            case 19: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerShopping();
                if (!injected) {
                    injected = true;
                    ShoppingComponent component = (ShoppingComponent) generatedComponent();
                    ShoppingFragment f = (ShoppingFragment) this;
                }
                break;
            }
            case 20: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerShoppingMenu();
                if (!injected) {
                    injected = true;
                    ShoppingMenuComponent component = (ShoppingMenuComponent) generatedComponent();
                    ShoppingMenuFragment f = (ShoppingMenuFragment) this;
                }
                break;
            }
            case 21: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerSubMenu();
                if (!injected) {
                    injected = true;
                    SubMenuComponent component = (SubMenuComponent) generatedComponent();
                    SubMenuFragment f = (SubMenuFragment) this;
                }
                break;
            }
            case 22: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerProductList();
                if (!injected) {
                    injected = true;
                    ProductListComponent component = (ProductListComponent) generatedComponent();
                    ProductListFragment f = (ProductListFragment) this;
                }
                break;
            }
            case 23: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerProductDetail();
                if (!injected) {
                    injected = true;
                    ProductDetailComponent component = (ProductDetailComponent) generatedComponent();
                    ProductDetailFragment f = (ProductDetailFragment) this;
                }
                break;
            }
            default: {
                super.onAttach(activity);
                FragmentContextWrapper cw = componentManager;
                boolean same = (cw == null) || FragmentComponentManager.findActivity(cw) == activity;
                StateChecks.checkState(same, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerProductInfo();
                if (!injected) {
                    injected = true;
                    ProductInfoComponent component = (ProductInfoComponent) generatedComponent();
                    ProductInfoFragment f = (ProductInfoFragment) this;
                }
                break;
            }
        }
    }

    /**
     * Every index returns a clone of the base inflater whose context is a fresh
     * FragmentContextWrapper built around that inflater and this fragment, so views inflated for
     * this fragment see that wrapper rather than the plain host context. The wrapper made here is
     * separate from componentManager and is created again on each call.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (fragmentIndex) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 5: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 6: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 7: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 8: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 9: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 10: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 11: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 12: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 13: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 14: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 15: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 16: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 17: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 18: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 19: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 20: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 21: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 22: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            case 23: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                LayoutInflater cloned = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
                return cloned;
            }
        }
    }

    /**
     * Returns the shared wrapper, rather than the host context, for every index. When the base
     * Fragment has no context and disableGetContext is false, it returns null, as a detached
     * fragment would. When the flag is true it skips that check and keeps returning the stored
     * wrapper. Example: before the first attach, super.getContext() is null and the flag is still
     * false, so the result is null.
     */
    @Override
    public final Context getContext() {
        switch (fragmentIndex) {
            case 0: {
                // disableGetContext is set only after a wrapper has been built, so any call made
                // before the first attach always takes this null path.
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerAskCoachCreatePlan();
                // Once attached, the ensure call is a no-op, so repeated calls return the same
                // wrapper object.
                return componentManager;
            }
            case 1: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerAskCoach();
                return componentManager;
            }
            case 2: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerCreatePlanSuccess();
                return componentManager;
            }
            case 3: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerLogin();
                return componentManager;
            }
            case 4: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerRegister();
                return componentManager;
            }
            case 5: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerAllCategory();
                return componentManager;
            }
            case 6: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerCategory();
                return componentManager;
            }
            case 7: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerCourseDetail();
                return componentManager;
            }
            case 8: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerSeries();
                return componentManager;
            }
            case 9: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerHome();
                return componentManager;
            }
            case 10: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerLessonsHome();
                return componentManager;
            }
            case 11: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerOnboarding();
                return componentManager;
            }
            case 12: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerOnboardingIntro();
                return componentManager;
            }
            case 13: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerPlanDetail();
                return componentManager;
            }
            case 14: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerPlanList();
                return componentManager;
            }
            case 15: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerExpertList();
                return componentManager;
            }
            case 16: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerEditProfile();
                return componentManager;
            }
            case 17: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerProfile();
                return componentManager;
            }
            case 18: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerSearch();
                return componentManager;
            }
            case 19: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerShopping();
                return componentManager;
            }
            case 20: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerShoppingMenu();
                return componentManager;
            }
            case 21: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerSubMenu();
                return componentManager;
            }
            case 22: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerProductList();
                return componentManager;
            }
            case 23: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerProductDetail();
                return componentManager;
            }
            // Any index outside 0 to 23 uses the ProductInfo ensure method, the same one the
            // default onAttach branches use.
            default: {
                if (super.getContext() == null && !disableGetContext) {
                    return null;
                }
                ensureComponentManagerProductInfo();
                return componentManager;
            }
        }
    }

    /**
     * Every branch returns the component from the single shared FragmentComponentManager, so the
     * index only picks which of the identical lazyComponent helpers runs. onAttach and
     * injectFragment call this and cast the result to the component type for their index.
     */
    @Override
    public final Object generatedComponent() {
        switch (fragmentIndex) {
            case 0: return lazyComponentAskCoachCreatePlan();
            case 1: return lazyComponentAskCoach();
            case 2: return lazyComponentCreatePlanSuccess();
            case 3: return lazyComponentLogin();
            case 4: return lazyComponentRegister();
            case 5: return lazyComponentAllCategory();
            case 6: return lazyComponentCategory();
            case 7: return lazyComponentCourseDetail();
            case 8: return lazyComponentSeries();
            case 9: return lazyComponentHome();
            case 10: return lazyComponentLessonsHome();
            case 11: return lazyComponentOnboarding();
            case 12: return lazyComponentOnboardingIntro();
            case 13: return lazyComponentPlanDetail();
            case 14: return lazyComponentPlanList();
            case 15: return lazyComponentExpertList();
            case 16: return lazyComponentEditProfile();
            case 17: return lazyComponentProfile();
            case 18: return lazyComponentSearch();
            case 19: return lazyComponentShopping();
            case 20: return lazyComponentShoppingMenu();
            case 21: return lazyComponentSubMenu();
            case 22: return lazyComponentProductList();
            case 23: return lazyComponentProductDetail();
            // Indices outside 0 to 23 run the same double-checked creation inline rather than
            // through a helper, writing the same field under the same lock.
            default:
                if (generatedComponentManager == null) {
                    synchronized (componentLock) {
                        if (generatedComponentManager == null) {
                            generatedComponentManager = new FragmentComponentManager(this);
                        }
                    }
                }
                return generatedComponentManager.generatedComponent();
        }
    }

    /**
     * Passes this fragment and the base Fragment's default factory to
     * DefaultViewModelFactories.getFragmentFactory and returns its result. All branches are
     * identical, so the index has no effect on which factory is returned.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (fragmentIndex) {
            case 0: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 7: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 8: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 9: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 10: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 11: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 12: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 13: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 14: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 15: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 16: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 17: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 18: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 19: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 20: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 21: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 22: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 23: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default: return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Once-only injection for fragments that hold an eventBus field. Each branch casts the
     * component and the fragment for its index, then assigns the AppEventBus from the app
     * component's provider. Within this class it is called only from onAttach, for indices 7, 9,
     * 10, 13, 14, 16 and 17. It shares the injected flag with the inline branches, so it does
     * nothing once any injection has run.
     */
    public void injectFragment() {
        switch (fragmentIndex) {
            case 7: {
                if (!injected) {
                    injected = true;
                    CourseDetailComponent component = (CourseDetailComponent) generatedComponent();
                    CourseDetailFragment f = (CourseDetailFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    // Reaches the event bus through SharedComponent's appComponent and stores it
                    // on the fragment, so eventBus is set by the time onAttach returns for this
                    // index.
                    f.eventBus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 9: {
                if (!injected) {
                    injected = true;
                    HomeComponent component = (HomeComponent) generatedComponent();
                    HomeFragment f = (HomeFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    // Same assignment for HomeFragment. The value comes from the app-level
                    // provider, not from the per-screen HomeComponent.
                    f.eventBus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 10: {
                if (!injected) {
                    injected = true;
                    LessonsHomeComponent component = (LessonsHomeComponent) generatedComponent();
                    LessonsHomeFragment f = (LessonsHomeFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    f.eventBus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 13: {
                if (!injected) {
                    injected = true;
                    PlanDetailComponent component = (PlanDetailComponent) generatedComponent();
                    PlanDetailFragment f = (PlanDetailFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    // PlanDetailFragment receives its bus the same way. The cast to
                    // PlanDetailComponent still runs first and checks the component type.
                    f.eventBus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 14: {
                if (!injected) {
                    injected = true;
                    PlanListComponent component = (PlanListComponent) generatedComponent();
                    PlanListFragment f = (PlanListFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    f.eventBus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            case 16: {
                if (!injected) {
                    injected = true;
                    EditProfileComponent component = (EditProfileComponent) generatedComponent();
                    EditProfileFragment f = (EditProfileFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    f.eventBus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
            // Within this class, only index 17 reaches this branch. The fragment cast here
            // requires the instance to be a ProfileFragment.
            default: {
                if (!injected) {
                    injected = true;
                    ProfileComponent component = (ProfileComponent) generatedComponent();
                    ProfileFragment f = (ProfileFragment) this;
                    SharedComponent __ = (SharedComponent) component;
                    // Same event bus assignment as the numbered branches, here for
                    // ProfileFragment.
                    f.eventBus = (AppEventBus) __.appComponent.eventBusProvider.get();
                }
                break;
            }
        }
    }
}
