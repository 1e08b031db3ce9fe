// Stand-in for the SDK's object wrapper proxy: an ObjectWrapper for a binder in another process.
package app.dynamic;

import android.os.IBinder;

public class ObjectWrapperProxy implements ObjectWrapper {
    public final IBinder remote;

    public ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
