/*
 * Kept at runtime so the interceptor can find it on the called method; only methods may carry it,
 * and url() falls back to the build's auth address.
 */
package ir.tordarex.data.remote.networking;

import ir.tordarex.constants.BuildConfig;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Sends the annotated call to the auth service; UrlInterceptor puts {@link #url()} in place of http://localhost. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TSPAuth {
    String url() default BuildConfig.AUTH_SERVICE_URL;
}
