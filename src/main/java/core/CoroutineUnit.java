package core;

/**
 * The element type of the acknowledgement lists some FitApi calls answer with ({@code data: []}):
 * it carries nothing, like Kotlin's Unit.
 */
public final class CoroutineUnit {
}
