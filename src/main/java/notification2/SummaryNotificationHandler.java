package notification2;

import I9.e_2;

/**
 * Each method takes a continuation and returns Object.
 */
public interface SummaryNotificationHandler {

    Object clearNotificationOnSummaryClick(String str, N9.a_2<? super e_2> continuation);

    Object updatePossibleDependentSummaryOnDismiss(int i, N9.a_2<? super e_2> continuation);

    Object updateSummaryNotificationAfterChildRemoved(String str, boolean z, N9.a_2<? super e_2> continuation);
}
