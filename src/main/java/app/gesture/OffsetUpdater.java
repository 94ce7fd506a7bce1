/*
 * Drag callback that turns one gesture step into a new zoom and pan. It multiplies the current
 * scale by the step's zoom factor and clamps it to 1..5. It then shifts the stored offset by the
 * step's delta times the new scale, keeping each axis within half of the extra size the zoom adds
 * to the anchor. Results go to the page model's offset and scale flows, while scaleState and
 * offsetState are only read.
 */
package app.gesture;

import functions.Callback4;

import flows.ValueFlow;

import runtime.FloatState;
import runtime.MutableState;

import base.Unit;

import app.viewmodel.PageModel;

import geometry.SizePacked;

import mathutil.MathUtils;

import sizing.SizeUtils;

public final class OffsetUpdater implements Callback4 {

    public final PageModel scope;

    public final long anchor;

    public final MutableState scaleState;

    public final MutableState offsetState;

    public OffsetUpdater(PageModel scope, long anchor, MutableState scaleState, MutableState offsetState) {
        this.scope = scope;
        this.anchor = anchor;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object call(Object size, Object delta, Object zoom, Object offset) {
        SizePacked sizePacked = (SizePacked) size;
        SizePacked deltaPacked = (SizePacked) delta;
        float scaleFactor = (Float) zoom;
        ((Float) offset).getClass();
        PageModel vm = this.scope;
        // Busy is cleared on every drag step, before the new values are computed.
        vm.setBusy(false);
        // Example: scale 2 with zoom 3 gives 6, which clamps to 5. Scale 1 with zoom 0.5 gives
        // 0.5, which clamps to 1.
        float newScale = MathUtils.clamp(((Number) scaleState.getValue()).floatValue() * scaleFactor, 1.0F, 5.0F);
        float scaledWidth = newScale - 1;
        long anchorSize = this.anchor;
        float scaledWidth2 = SizeUtils.width(anchorSize) * scaledWidth;
        float scaledHeight = scaledWidth * SizeUtils.height(anchorSize);
        // The limits are half of the anchor size times (scale - 1). At scale 1 both limits are 0,
        // so the offset is pinned to 0. At scale 3 with a 100x60 anchor, maxX is 100 and maxY is
        // 60.
        float maxX = scaledWidth2 / 2;
        float maxY = scaledHeight / 2;
        MutableState currentOffsetState = offsetState;
        long currentOffsetRaw = ((SizePacked) currentOffsetState.getValue()).packedValue;
        // The shift by 32 takes the high word of the packed offset as the x float bits.
        float offsetX = Float.intBitsToFloat((int) (currentOffsetRaw >> 32));
        long deltaRaw = deltaPacked.packedValue;
        float deltaX = Float.intBitsToFloat((int) (deltaRaw >> 32));
        // The delta is multiplied by the new scale before clamping. At scale 2, a delta of 10
        // moves x by 20, and the result is then held within -maxX..maxX.
        float newOffsetX = MathUtils.clamp(offsetX + (deltaX * newScale), -maxX, maxX);
        long currentOffsetRaw2 = ((SizePacked) currentOffsetState.getValue()).packedValue;
        // Masking with 4294967295L keeps the low word, which holds the y float bits.
        float offsetY = Float.intBitsToFloat((int) (currentOffsetRaw2 & 4294967295L));
        long deltaRaw2 = deltaPacked.packedValue;
        float deltaY = Float.intBitsToFloat((int) (deltaRaw2 & 4294967295L));
        float newOffsetY = MathUtils.clamp(offsetY + (deltaY * newScale), -maxY, maxY);
        // x goes into the high 32 bits, y into the low 32 bits
        long newOffsetPacked = ((long) Float.floatToRawIntBits(newOffsetX) << 32) | (Float.floatToRawIntBits(newOffsetY) & 4294967295L);
        SizePacked newOffsetValue = new SizePacked(newOffsetPacked);
        ValueFlow mutableStateFlow = vm.offsetFlow;
        mutableStateFlow.getClass();
        // The offset flow is written before the scale flow. Both receive a null first argument.
        mutableStateFlow.updateState(null, newOffsetValue);
        Float newScaleBoxed = newScale;
        ValueFlow mutableStateFlow2 = vm.scaleFlow;
        mutableStateFlow2.getClass();
        mutableStateFlow2.updateState(null, newScaleBoxed);
        return Unit.INSTANCE;
    }
}
