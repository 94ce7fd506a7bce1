/*
 * Coroutine block that asks the PermissionRequester for the Android CAMERA permission. invoke
 * builds a fresh copy through create with the given continuation and runs invokeSuspend once with
 * Unit. The body never suspends, so it always completes with Unit.
 */
package app.ui.screens;

import suspending.SuspendBlock;

import functions.Function2;

import coroutines.CoroutineScope;

import continuations.Continuation2;

import base.Unit;

import app.coroutine.CoroutineSingletons;

import results.ResultHelpers;

import permissions.PermissionRequester;

public final class CameraPermissionRequest extends SuspendBlock implements Function2 {

    public final PermissionRequester permissionRequester;

    public CameraPermissionRequest(PermissionRequester permissionRequester, Continuation2 continuation) {
        super(2, continuation);
        this.permissionRequester = permissionRequester;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new CameraPermissionRequest(permissionRequester, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CameraPermissionRequest request = (CameraPermissionRequest) create((CoroutineScope) coroutineScope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        request.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed result is rethrown here, before any permission request
        // is made.
        ResultHelpers.throwOnFailure(result);
        permissionRequester.request("android.permission.CAMERA");
        return Unit.INSTANCE;
    }
}
