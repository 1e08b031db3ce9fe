/*
 * A single shared observer whose notification handler reads the application's default value each
 * time a state event arrives.
 */
package app.sensor;

import events.StateEvent;
import events.StateObserver;
import space.garritra.helper.MyApplication;

public final class AppStateListener implements StateObserver {
        public static final AppStateListener INSTANCE = new AppStateListener();

        @Override
        public final void onNotify(StateEvent event) {
            int flag = MyApplication.DEFAULT_VALUE;
        }
    }
