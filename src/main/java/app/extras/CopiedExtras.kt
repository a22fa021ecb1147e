/*
 * Builds an extras container pre-filled with every entry copied from another container.
 */
package app.extras

class CopiedExtras(initialExtras: ExtrasBase = ExtrasDefaults.empty) : ExtrasBase() {
    init {
        extras.putAll(initialExtras.extras)
    }
}
