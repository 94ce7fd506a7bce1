/*
 * Holds four shared singletons, two codecs and two pools, created once when the class loads.
 */
package app.codec;

import caching.JavaCodec;

import pooling.PoolAdapter;

import internals.CodecType;
import internals.PoolType;
import internals.PlatformCheck;

import app.ui2.ContextFunction;

import factories.ActionFactory;

import fallback.KotlinCodec;
import fallback.KotlinPool;

public abstract class Serializers {
    /**
     * PlatformCheck.isAndroid picks the implementation: JavaCodec and PoolAdapter on Android,
     * KotlinCodec and KotlinPool otherwise. The two codecs differ only in the factory argument, 1
     * or 2, and the two pools only in 9 or 10.
     */
    public static final CodecType primaryCodec = PlatformCheck.isAndroid ? new JavaCodec(new ActionFactory(1)) : new KotlinCodec(new ActionFactory(1));
    public static final CodecType secondaryCodec = PlatformCheck.isAndroid ? new JavaCodec(new ActionFactory(2)) : new KotlinCodec(new ActionFactory(2));
    public static final PoolType primaryPool = PlatformCheck.isAndroid ? new PoolAdapter(new ContextFunction(9)) : new KotlinPool(new ContextFunction(9));
    public static final PoolType secondaryPool = PlatformCheck.isAndroid ? new PoolAdapter(new ContextFunction(10)) : new KotlinPool(new ContextFunction(10));
}
