/*
 * Runtime retention lets the URL interceptor read this from the called method; a method may pass
 * its own url in place of the BuildConfig default.
 */
package ir.tordarex.data.remote.networking;

import ir.tordarex.constants.BuildConfig;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Sends the annotated call to the core service; UrlInterceptor puts {@link #url()} in place of http://localhost. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CoreService {
    String url() default BuildConfig.CORE_SERVICE_URL;
}
