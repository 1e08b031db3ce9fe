/*
 * Converts an IBinder into an ObjectWrapper for one descriptor string. Stub registers under that
 * descriptor, and asInterface uses it to look the object up.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import ipc.BaseBinder;

public interface ObjectWrapper extends IInterface {

    public static abstract class Stub extends BaseBinder implements ObjectWrapper {

        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null result means the binder object lives in this process, so it is returned
            // without a proxy. A remote binder is wrapped in ObjectWrapperProxy instead.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new ObjectWrapperProxy(binder);
        }


        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }

}
