/*
 * Works as a factory: each instance stores a kind code and, on every invoke, builds and returns
 * the value for that kind. Values include a mutable state, a SerializerHolder around a serializer,
 * an OkHttpClient, a pool, a logger provider and a reflectively found SQLiteDatabase method.
 * Nothing is cached here, so repeated invokes produce new objects except where a shared singleton
 * or boxed constant is returned. Any kind outside 0 to 28 yields the subscription serializer
 * holder.
 */
package app.dispatch;

import comments.CommentSerializer;
import comments.GetUserCommentTagSerializer;
import comments.GetUserCommentsSerializer;

import api.models.episodes.GetEpisodesSavesHistoryObjSerializer;
import api.models.episodes.GetEpisodesSavesTranslationSerializer;

import sequences.SequencesKt;

import logging.LoggerProvider;

import api.serializers.SubscriptionSerializer;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import pool.DefaultPool;

import screens.Serializers;

import app.wrapper.TypedWrapper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import serialization.IntSerializer;
import serialization.LongSerializer;
import serialization.StringSerializer;
import serialization.SerializerHolder;

import okhttp3.OkHttpClient;

import core.Unit;
import core.LazyValue;

import database.ReflectionCache;

import platform.Platforms;

import common.AndroidLogger;

import runtime.RememberHelper;

import components.CommonComponents;

import app.continuation.ContinuationProvider;
import app.user.UserSerializer;
import app.api.folders.GetCertainFolderItemSerializer;
import notifications.NotificationContentSerializer;
import syrarel.HubInfoUserSerializer;
import providers.DefaultProvider;
import functions.Action0;

// Creates the value selected by kind when invoked.
public final class ServiceFactory implements Action0 {
    /**
     * Values 0 to 28 have explicit cases; everything else, negatives included, falls to the
     * default.
     */
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Shared by the two reflection branches. It stays null when a lookup throws, so those
        // kinds return null rather than propagating an exception.
        Method method = null;
        switch (this.kind) {
            case 0:
                // Each call returns a new mutable state starting at false, so the caller must keep
                // the returned object to keep the state.
                return RememberHelper.mutableStateOf(Boolean.FALSE);
            case 1:
                // Passes the user serializer through Serializers.serializer before holding it,
                // unlike kind 5, which holds UserSerializer directly.
                return new SerializerHolder(Serializers.serializer(UserSerializer.INSTANCE), 0);
            case 2:
                return new SerializerHolder(CommentSerializer.INSTANCE, 0);
            case 3:
                return new SerializerHolder(GetUserCommentsSerializer.INSTANCE, 0);
            case 4:
                return new SerializerHolder(GetUserCommentTagSerializer.INSTANCE, 0);
            case 5:
                return new SerializerHolder(UserSerializer.INSTANCE, 0);
            case 6:
                return Boolean.TRUE;
            case 7:
                {
                    Iterator iterator;
                    try {
                        // Builds an iterator over a single provider instance, in the shape of a
                        // ServiceLoader result. Any failure is rethrown as
                        // ServiceConfigurationError, and the sequence is collected into a list
                        // before CommonComponents.wrap.
                        iterator = Arrays.asList(new ContinuationProvider[]{new ContinuationProvider()}).iterator();
                    } catch (Throwable e) {
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    return CommonComponents.wrap(SequencesKt.toList(SequencesKt.asSequence(iterator)));
                }
            case 8:
                {
                    Iterator iterator;
                    try {
                        iterator = Arrays.asList(new DefaultProvider[]{new DefaultProvider()}).iterator();
                    } catch (Throwable e) {
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    return CommonComponents.wrap(SequencesKt.toList(SequencesKt.asSequence(iterator)));
                }
            case 9:
                return 6;
            case 10:
                return new DefaultPool();
            case 11:
                // Kinds 11 and 12 return equivalent holders for the same translation serializer,
                // as do 14 to 17 for strings and 27 and 28 for longs. Each call still creates a
                // new holder.
                return new SerializerHolder(GetEpisodesSavesTranslationSerializer.instance, 0);
            case 12:
                return new SerializerHolder(GetEpisodesSavesTranslationSerializer.instance, 0);
            case 13:
                return new SerializerHolder(GetEpisodesSavesHistoryObjSerializer.instance, 0);
            case 14:
                return new SerializerHolder(StringSerializer.INSTANCE, 0);
            case 15:
                return new SerializerHolder(StringSerializer.INSTANCE, 0);
            case 16:
                return new SerializerHolder(StringSerializer.INSTANCE, 0);
            case 17:
                return new SerializerHolder(StringSerializer.INSTANCE, 0);
            case 18:
                {
                    // Uses a default builder with no settings changed, so each invoke yields a
                    // separate client with its own connection pool and dispatcher.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    return new OkHttpClient(builder);
                }
            case 19:
                return new SerializerHolder(GetCertainFolderItemSerializer.instance, 0);
            case 20:
                return new SerializerHolder(IntSerializer.INSTANCE, 0);
            case 21:
                return Unit.INSTANCE;
            case 22:
                return new SerializerHolder(HubInfoUserSerializer.INSTANCE, 0);
            case 23:
                try {
                    // Looks up the non-public no-argument getThreadSession and makes it
                    // accessible. Any failure, such as a NoSuchMethodException, leaves the result
                    // null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", (Class[]) null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                    // Left null when the method can't be resolved
                }
                return method;
            case 24:
                try {
                    // Depends on the lazily cached thread-session method. When that is null the
                    // result stays null; otherwise beginTransaction taking an int, a transaction
                    // listener, an int and a CancellationSignal is looked up on that method's
                    // return type.
                    Method threadSession = (Method) ((LazyValue) ReflectionCache.threadSessionMethod).getValue();
                    if (threadSession != null) {
                        Class<?> type = threadSession.getReturnType();
                        if (type != null) {
                            method = type.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable e) {
                    // Left null when the method can't be resolved
                }
                return method;
            case 25:
                {
                    // The wrapper is created first so both outcomes share it. If android.util.Log
                    // cannot be loaded, the plain provider around the wrapper is returned.
                    TypedWrapper wrapper = new TypedWrapper(20);
                    Class androidLog;
                    try {
                        androidLog = Class.forName("android.util.Log");
                    } catch (ClassNotFoundException ex) {
                        return new LoggerProvider(wrapper);
                    }
                    // The wrapper is nested inside a Log-backed provider only when
                    // android.util.Log loads and the current platform logger is an AndroidLogger;
                    // otherwise the plain provider is used.
                    return !(Platforms.current().logger() instanceof AndroidLogger) ? new LoggerProvider(wrapper) : new LoggerProvider(new LoggerProvider(androidLog, wrapper));
                }
            case 26:
                return new SerializerHolder(NotificationContentSerializer.INSTANCE, 0);
            case 27:
                return new SerializerHolder(LongSerializer.INSTANCE, 0);
            case 28:
                return new SerializerHolder(LongSerializer.INSTANCE, 0);
            default:
                return new SerializerHolder(SubscriptionSerializer.INSTANCE, 0);
        }
    }
}
