/*
 * Builds and answers a forced update dialog for the home fragment. Mode 0 receives an
 * AlertBuilder, sets a title and message, marks the dialog non-cancelable and wires its two
 * buttons to new instances of this class with modes 1 and 2. Mode 1 closes the activity and sends
 * the user to the app's store listing, and any other mode only closes the activity.
 */
package app.courses.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.zenlelor.fit.ui.home.HomeFragment;
import alert.AlertBuilder;
import app.listeners.AlertParams;
import app.util2.CommonUtils;
import browser.UrlOpener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateDialogHandler implements Function1 {
    public final int value;
    public final HomeFragment fragment;

    public UpdateDialogHandler(HomeFragment homeFragment, int i) {
        this.value = i;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.value) {
            case 0:
                AlertBuilder showAlert = (AlertBuilder) obj;
                showAlert.setTitle("Yeni G\u00fcncelleme");
                AlertParams params = showAlert.params;
                params.cancelable = false;
                params.message = "Uygulamay\u0131 kullanmaya devam etmek i\u00e7in l\u00fctfen g\u00fcncelleyin.";
                HomeFragment homeFragment = this.fragment;
                // The negative button leads to the store (mode 1) and the positive button exits
                // (mode 2), and both handlers share the same fragment.
                CommonUtils.setNegativeAction(showAlert, "G\u00fcncelle", new UpdateDialogHandler(homeFragment, 1));
                CommonUtils.setPositiveAction(showAlert, "\u00c7\u0131k\u0131\u015f", new UpdateDialogHandler(homeFragment, 2));
                return Unit.INSTANCE;
            case 1:
                DialogInterface it = (DialogInterface) obj;
                // The activity is finished before the store link is opened, and it is still used
                // as the context afterwards.
                this.fragment.requireActivity().finish();
                // This context's package name fills the id parameter of both store URLs, so each
                // one points at this app's own listing.
                Context context = this.fragment.requireActivity();
                // Try the Play Store app first, then the web page
                if (!UrlOpener.openUrl(context, "market://details?id=" + context.getPackageName())) {
                    UrlOpener.openUrl(context, "http://play.google.com/store/apps/details?id=" + context.getPackageName());
                }
                return Unit.INSTANCE;
            default:
                DialogInterface it2 = (DialogInterface) obj;
                // Mode 2, and any value other than 0 or 1, only finishes the activity and does not
                // use the dialog argument.
                this.fragment.requireActivity().finish();
                return Unit.INSTANCE;
        }
    }
}
