/*
 * Hosts Compose dialog content in a platform ComponentDialog window. The constructor sets up the
 * window and builds dialogLayout, passes it values taken from hostView, then calls
 * updateParameters. The same method applies later changes to the dismiss callback, the properties
 * and the layout direction. Cancel requests are dropped, and a touch that the base Dialog would
 * treat as closing is turned into a call to onDismissRequest.
 */
package app.compose.material

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class ComposeDialogWrapper : ComponentDialog {
    var onDismissRequest: () -> Unit
    var dialogProperties: W.T0_2
    val hostView: View
    val dialogLayout: W.y0_2

    /**
     * The body is empty and super is not called, so cancel() never closes the dialog and sends no
     * cancel event.
     */
    override fun cancel() {
        // Cancelling is ignored.
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base Dialog returns true when a touch should close it and calls cancel(), which does
        // nothing here, so the dismiss callback is the visible effect.
        val isOutside = super.onTouchEvent(event)
        if (isOutside) {
            onDismissRequest.invoke()
        }
        return isOutside
    }

    fun updateParameters(
        onDismissRequest: () -> Unit,
        dialogProperties: W.T0_2,
        layoutDirection: LayoutDirection
    ) {
        this.onDismissRequest = onDismissRequest
        this.dialogProperties = dialogProperties
        val newFlagSecurePolicy = dialogProperties.a
        val hostViewLayoutParams = hostView.rootView.layoutParams as? WindowManager.LayoutParams
        val hostIsSecure =
            hostViewLayoutParams != null && (hostViewLayoutParams.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
        // Ordinal 0 copies FLAG_SECURE from the host's root window, 1 forces it on and 2 forces it
        // off; for example, ordinal 0 with a host window that lacks the flag gives false.
        var flagSecure = when (newFlagSecurePolicy.ordinal) {
            0 -> hostIsSecure
            1 -> true
            2 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        val secureWindow = getWindow()
        // The mask limits the write to FLAG_SECURE, so 8192 sets that bit, while -8193, its
        // bitwise complement, has that bit clear and clears it; all other flags stay unchanged.
        secureWindow!!.setFlags(
            when {
                flagSecure -> 8192
                else -> -8193
            },
            WindowManager.LayoutParams.FLAG_SECURE
        )
        dialogLayout.layoutDirection = when (layoutDirection.ordinal) {
            0 -> 0
            1 -> 1
            else -> throw NoWhenBranchMatchedException()
        }
        val layoutWindow = getWindow()
        layoutWindow?.setLayout(-1, -1)
        val inputWindow = getWindow()
        inputWindow?.setSoftInputMode(
            when {
                Build.VERSION.SDK_INT >= 30 -> 48
                else -> 16
            }
        )
    }

    constructor(
        onDismissRequest: () -> Unit,
        dialogProperties: W.T0_2,
        hostView: View,
        layoutDirection: LayoutDirection,
        density: Density,
        uuid: UUID,
        itemWrapper: Animatable<Float, AnimationVector1D>,
        scope: CoroutineScope,
        darkAppearance: Boolean
    ) : super(ContextThemeWrapper(hostView.context, 2131886266), 0) {
        this.onDismissRequest = onDismissRequest
        this.dialogProperties = dialogProperties
        this.hostView = hostView
        val elevation = 8.dp
        val dialogWindow = getWindow()
        if (dialogWindow == null) {
            throw IllegalStateException("Dialog has no window")
        } else {
            dialogWindow.requestFeature(1)  // No title
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            R7.g_2.R(dialogWindow, false)
            this.dialogLayout =
                W.y0_2(getContext(), this.onDismissRequest, itemWrapper, scope).apply {
                    setTag(2131361928, "Dialog:" + uuid)
                    setClipChildren(false)
                    // With a density of 2.0, the 8dp elevation becomes 16 pixels.
                    setElevation(with(density) { elevation.toPx() })
                    setOutlineProvider(L0.h1_2(1))
                }
            setContentView(this.dialogLayout)
            Y1.O_2.i(this.dialogLayout, Y1.O_2.e(this.hostView))
            Y1.O_2.j(this.dialogLayout, Y1.O_2.f(this.hostView))
            V8.b_2.H(this.dialogLayout, V8.b_2.y(this.hostView))
            // This must run after hostView and dialogLayout are assigned, because it reads
            // hostView's root layout params and sets dialogLayout's layout direction.
            updateParameters(this.onDismissRequest, this.dialogProperties, layoutDirection)
            dialogWindow.decorView
            // The insets controller is picked by SDK level (35 and up, 30 and up, or older), and
            // both calls below receive the inverse of darkAppearance.
            val insetsController: Z3.u_2 = when {
                Build.VERSION.SDK_INT >= 35 -> A1.M0(dialogWindow)
                Build.VERSION.SDK_INT >= 30 -> A1.L0_2(dialogWindow)
                else -> A1.J0_2(dialogWindow)
            }
            insetsController.F(!darkAppearance)
            insetsController.E(!darkAppearance)
            C0.c_2.t(onBackPressedDispatcher, this, W.z0_2(this, 0))
        }
    }
}
