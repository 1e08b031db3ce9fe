/*
 * Exercises the Morse screen end to end under Robolectric, with Device.withTorch() called before
 * each test builds MorseActivity. The action button first encodes the message and then transmits
 * it. Worker threads run the transmission, and the torch is watched through Device.waitForTorch
 * and Device.torchOn. The transmitter's fields (morseText, looping, morseRunning, workerThread)
 * are read directly, and the legacy test fills them by hand before starting a MorsePlayerThread.
 * Because transmission runs on its own threads, an @After step finds any torch or player thread
 * still alive and ends it.
 */
package space.garritra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Morse screen: code generation, torch transmission once and repeated, the legacy camera player. */
@RunWith(RobolectricTestRunner.class)
public class MorseTest {
    private MorseActivity activity;

    @Before
    public void setUp() throws Exception {
        Device.withTorch();
        activity = Robolectric.buildActivity(MorseActivity.class).setup().get();
    }

    /**
     * Takes three passes, each over a fresh snapshot of live threads. For every MorseTorchThread
     * or MorsePlayerThread it sets the owner's looping flag, interrupts the thread and waits up to
     * 10 seconds for it to end.
     */
    @After
    public void stopMorseThreads() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                FlashlightController o = t instanceof MorseTorchThread ? ((MorseTorchThread) t).owner
                        : t instanceof MorsePlayerThread ? ((MorsePlayerThread) t).owner : null;
                if (o != null) {
                    o.looping = true;
                    t.interrupt();
                    t.join(10000);
                }
            }
        }
    }

    private String button() {
        return activity.binding.actionButton.getText().toString();
    }

    @Test
    public void generateAsksForMessageThenEncodes() {
        activity.binding.actionButton.performClick();
        assertEquals("Enter your message", activity.binding.messageInput.getError().toString());
        assertEquals("", activity.binding.codeText.getText().toString());
        assertEquals(activity.getString(R.string.generate_code), button());

        activity.binding.messageInput.setText("SOS");
        activity.binding.actionButton.performClick();
        assertEquals("...---...", activity.binding.codeText.getText().toString());
        assertEquals("...---...", activity.transmitter.morseText);
        assertEquals(activity.getString(R.string.transmit_message), button());
    }

    @Test
    public void transmitEndsAloneWithoutRepeatAndLoopsUntilStoppedWithRepeat() throws Exception {
        // Progress 2000 sets the timing before anything starts. The repeat switch starts on, so
        // this click turns looping off, which the next line checks.
        activity.binding.speedSeekBar.setProgress(2000);
        activity.binding.repeatSwitch.performClick();
        assertFalse(activity.transmitter.looping);
        activity.binding.messageInput.setText("E");
        // The first click only encodes "E" to "."; the second starts transmitting, and the button
        // becomes Stop.
        activity.binding.actionButton.performClick();
        activity.binding.actionButton.performClick();
        assertEquals("Stop", button());
        Thread once = activity.transmitter.workerThread;
        // One dot means the torch goes on once and then off. With looping off, the thread must
        // then finish by itself.
        assertTrue(Device.waitForTorch(true));
        assertTrue(Device.waitForTorch(false));
        once.join(10000);
        assertFalse(once.isAlive());
        assertFalse(activity.transmitter.morseRunning);
        assertFalse(Device.torchOn());
        // Idling the main looper lets posted UI updates run before the checks. The single symbol
        // must carry one ForegroundColorSpan, and the button must read transmit again.
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence code = activity.binding.codeText.getText();
        assertEquals(".", code.toString());
        assertEquals(1, ((Spanned) code).getSpans(0, 1, ForegroundColorSpan.class).length);
        assertEquals(activity.getString(R.string.transmit_message), button());

        activity.binding.repeatSwitch.performClick();
        assertTrue(activity.transmitter.looping);
        activity.binding.actionButton.performClick();
        assertEquals("Stop", button());
        Thread looping = activity.transmitter.workerThread;
        assertTrue(Device.waitForTorch(true));
        assertTrue(Device.waitForTorch(false));
        // A second switch-on after the off shows the message restarted; only the Stop click below
        // ends it.
        assertTrue(Device.waitForTorch(true));
        assertTrue(activity.transmitter.morseRunning);
        activity.binding.actionButton.performClick();
        assertEquals(activity.getString(R.string.transmit_message), button());
        looping.join(10000);
        assertFalse(looping.isAlive());
        assertFalse(activity.transmitter.morseRunning);
        assertFalse(Device.torchOn());
    }

    @Test
    public void legacyPlayerSwitchesCameraFlashAndEndsAlone() throws Exception {
        // The controller is filled by hand with an opened Camera, one dot, no repeat and
        // morseRunning set, and only then is a MorsePlayerThread started on it.
        FlashlightController c = new FlashlightController(RuntimeEnvironment.getApplication());
        c.camera = Camera.open();
        c.cameraParameters = c.camera.getParameters();
        c.morseText = ".";
        c.looping = false;
        c.delayOffset = 2000;
        c.morseRunning = true;
        c.workerThread = new MorsePlayerThread(c);
        c.workerThread.start();
        // Polls torchState[0] every 5 ms, at most 1000 times (about 5 s), until the player
        // switches the flash on.
        for (int i = 0; i < 1000 && !c.torchState[0]; i++) {
            Thread.sleep(5);
        }
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, c.camera.getParameters().getFlashMode());
        assertTrue(shadowOf(c.camera).isPreviewing());
        // Without looping the player must stop on its own, leaving flash mode off, preview stopped
        // and morseRunning cleared.
        c.workerThread.join(10000);
        assertFalse(c.workerThread.isAlive());
        assertFalse(c.torchState[0]);
        assertFalse(c.morseRunning);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, c.camera.getParameters().getFlashMode());
        assertFalse(shadowOf(c.camera).isPreviewing());
    }
}
