/*
 * Passes rendering to one of two section renderers with the same captured arguments: kind 0 calls
 * SectionContent.render, and any other kind calls PageUtils.render.
 */
package app.ui5;

import app.material.MessageHost;

import app.runtime.Composer;
import app.runtime.RememberHelper;

import app.ui.screens.SectionContent;
import app.ui.screens.PageUtils;

import app.common.Unit;

import app.viewmodel.MainViewModel;
import app.viewmodel.EditPageViewModel;

import app.functions.SuspendFunction2;

public final class SectionRenderer implements SuspendFunction2 {
    /**
     * Fields are captured at construction and passed unchanged on every invoke, so each
     * recomposition sees the same view models, index and message host.
     */
    public final int kind;
    public final EditPageViewModel input;
    public final MainViewModel sink;
    public final int index;
    public final MessageHost state;

    public SectionRenderer(EditPageViewModel vm, MainViewModel viewModel, int token, MessageHost savedState, int flags, int kind) {
        this.kind = kind;
        this.input = vm;
        this.sink = viewModel;
        this.index = token;
        this.state = savedState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                // The flags passed down come from RememberHelper.updateChangedFlags applied to a
                // fixed constant, not from the changed argument, which this method does not read.
                int immCode = RememberHelper.updateChangedFlags(24577);
                int token = this.index;
                MessageHost savedState = this.state;
                SectionContent.render(this.input, this.sink, token, savedState, composer2, immCode);
                // Unit is returned once the render call returns.
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int immCode2 = RememberHelper.updateChangedFlags(24577);
                int token2 = this.index;
                MessageHost savedState2 = this.state;
                PageUtils.render(this.input, this.sink, token2, savedState2, composer3, immCode2);
                return Unit.INSTANCE;
        }
    }
}
