/*
 * Holds the latest battery percentage as LiveData, which an observer such as BatteryLevelObserver
 * can watch.
 */
package app.listeners;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BatteryViewModel extends AndroidViewModel {
    public MutableLiveData<Integer> batteryLevel = new MutableLiveData<>();

    public BatteryViewModel(Application application) {
        super(application);
    }
}
