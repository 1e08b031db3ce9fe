// Stand-in for the ads SDK's remote service: keeps the completion listener and finishes initialisation at once.
package c3;

import android.os.RemoteException;

import app.dynamic.b_2;

public class pp {
    /** The listener told when initialisation completes. */
    public nr listener;

    public void u1(nr listener) throws RemoteException {
        this.listener = listener;
    }

    /** Takes the mediation adapter list; there is nothing to mediate. */
    public void N1(g20 adapters) throws RemoteException {
    }

    /** Completes initialisation straight away, nothing being fetched. */
    public void i() throws RemoteException {
        if (listener != null) {
            listener.onInitialised();
        }
    }

    /** Takes an app id and a wrapped object; both are ignored. */
    public void C3(String appId, b_2<?> wrapper) throws RemoteException {
    }
}
