/*
 * Application start-up registers AppStateListener.INSTANCE with the object returned by or.b() and,
 * under that object's lock, picks one of three paths from its flags d and e. It then constructs an
 * AppOpenManager with this application.
 */
package space.garritra.helper;

import app.dynamic.b_2;

import app.sensor.AppStateListener;

import android.app.Application;
import android.os.RemoteException;

import c3.d20;
import c3.g20;
import c3.lr;
import c3.mr;
import c3.nr;
import c3.or;
import c3.qs;
import c3.sa0;
import c3.vs;
import c3.yo;

import g2.i1_2;

import java.util.Objects;

import space.garritra.AppOpenManager;

public class MyApplication extends Application {
    public static final int DEFAULT_VALUE = 0;

    public void onCreate() {
        super.onCreate();

        // initialize the mobile ads SDK and register the completion listener
        AppStateListener listener = AppStateListener.INSTANCE;
        or settingManager = or.b();
        // Holding the lock makes the flag checks and updates atomic, so two concurrent callers
        // cannot both take the start-up branch.
        synchronized (settingManager.b) {
            // If d is set, the listener is only added to a. If e is set, the listener is called at
            // once with settingManager.a(). Otherwise d is set before start-up, so later callers
            // take the first branch.
            if (settingManager.d) {
                or.b().a.add(listener);
            } else if (settingManager.e) {
                listener.onNotify(settingManager.a());
            } else {
                settingManager.d = true;
                or.b().a.add(listener);
                try {
                    // d20.b is created lazily here on first use, inside the lock.
                    if (d20.b == null) {
                        d20.b = new d20();
                    }
                    d20.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.u1(new nr(settingManager));
                    settingManager.c.N1(new g20());
                    settingManager.c.i();
                    settingManager.c.C3(null, new b_2<>(null));
                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    vs.c(this);
                    qs<Boolean> initFlag = vs.n3;
                    // The block runs only when the value read for vs.n3 is false and
                    // settingManager.c() does not end in "0". It then logs the message, sets g and
                    // posts an mr to sa0.b.
                    if (!yo.d.c.a(initFlag).booleanValue() && !settingManager.c().endsWith("0")) {
                        i1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new lr(settingManager);
                        sa0.b.post(new mr(settingManager, listener, 0));
                    }
                } catch (RemoteException e) {
                    i1_2.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        AppOpenManager appOpenManager = new AppOpenManager(this);
     }
}
