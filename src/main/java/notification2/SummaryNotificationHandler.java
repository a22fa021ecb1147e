/*
 * Suspending operations for keeping summary notifications up to date: clearing one on a summary
 * click, updating after a dismissal, and updating after a child is removed.
 */
package notification2;

import kotlin.Unit;

public interface SummaryNotificationHandler {

    Object clearNotificationOnSummaryClick(String str, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object updatePossibleDependentSummaryOnDismiss(int i, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object updateSummaryNotificationAfterChildRemoved(String str, boolean z, kotlin.coroutines.Continuation<? super Unit> continuation);
}
