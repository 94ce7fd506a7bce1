/*
 * Turns four edge coordinates into a Rect and tells the AutofillManager that virtual view viewId
 * was entered within those bounds.
 */
package app.autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

internal class AutofillViewEnteredHandler(
    private val owner: AutofillOwner,
    private val viewId: Int
) : (Int, Int, Int, Int) -> Unit {

    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        val bounds = Rect(left, top, right, bottom)
        (owner.eventRouter.target as AutofillManager)
            .notifyViewEntered(owner.view, viewId, bounds)
    }
}
