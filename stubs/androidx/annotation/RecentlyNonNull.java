// Stand-in for androidx.annotation.RecentlyNonNull: a marker that a value is not null, in no served jar.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
