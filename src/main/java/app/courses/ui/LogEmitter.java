/*
 * Singleton flow collector that logs each emitted create-plan UI state through the shared
 * AppLogger, skipping RemoteError states, and returns Unit at once so collection goes on without
 * suspending.
 */
package app.courses.ui;

import logging.AppLogger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.result.CreatePlanUiState;
import app.result.RemoteError;
import kotlinx.coroutines.flow.FlowCollector;

public final class LogEmitter implements FlowCollector {
    public static final LogEmitter INSTANCE = new LogEmitter();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a CreatePlanUiState makes this cast throw ClassCastException.
        CreatePlanUiState createPlanUiState = (CreatePlanUiState) obj;
        if (!(createPlanUiState instanceof RemoteError)) {
            AppLogger.getInstance().log(createPlanUiState.toString());
        }
        return Unit.INSTANCE;
    }
}
