/*
 * An empty final screen type; all of its behaviour comes from ScreenBase.
 */
package app.suspend;

import app.ui.screens.ScreenBase;

public final class SuspendFrame extends ScreenBase {
}
