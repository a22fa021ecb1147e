package application

import app.ui.common.CoreComponentEntryPoint

/** The singleton component's entry point that Navigator reads. */
interface AppEntryPoint : CoreComponentEntryPoint
