/*
 * Runtime-visible annotation naming a class through with, which defaults to ObjectCodec.
 */
package app.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CodecRef {
    public Class<? extends Object> with() default ObjectCodec.class;
}
