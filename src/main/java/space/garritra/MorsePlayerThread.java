/*
 * Plays owner.morseText on the legacy camera flash, one character per step, on a worker started by
 * toggleMorseCode. Each step lights the torch for a length chosen by whether the character is ".",
 * goes dark for 100 ms, then advances patternIndex. All playback state lives on the shared
 * controller, and interruption or a runtime error ends through owner.stopBlinking.
 */
package space.garritra;

import android.hardware.Camera;

import app.listeners.MorseProgressListener;

public class MorsePlayerThread extends Thread {
    public final FlashlightController owner;

    @Override
    public void run() {
        if (owner.camera == null) {
            owner.openCamera();
        }
        try {
            // Ends quietly when the camera could not be opened.
            if(owner.cameraParameters== null)
            {return;}
            owner.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            owner.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            owner.camera.startPreview();
            while (!this.isInterrupted()) {
                String symbol = String.valueOf(owner.morseText.charAt(owner.patternIndex));
                FlashlightController.turnOnTorch(owner);
                owner.torchState[0] = true;
                if (owner.progressListener != null) {
                    ((MorseProgressListener) owner.progressListener).onProgress(owner.repeatCount);
                    owner.repeatCount += 1;
                }
                // A dot stays lit shorter than a dash
                Thread.sleep(symbol.equals(".") ? 2000L - owner.delayOffset + 500L
                        : 2000L - owner.delayOffset + 1000L);
                // With delayOffset 0 a "." stays lit 2500 ms and any other character 3000 ms.
                FlashlightController.turnOffTorch(owner);
                owner.torchState[0] = false;
                Thread.sleep(100);
                // After the last symbol the count resets and, unless looping, playback is toggled
                // off, 100 is reported as completion and the thread ends.
                if (owner.patternIndex == owner.morseText.length() -1) {
                    owner.repeatCount = 1;
                    if (!owner.looping) {
                        // Sees morseRunning still set, so it interrupts this same thread, clears
                        // the flags and darkens the flash before the return below.
                        owner.toggleMorseCode();
                        if (owner.progressListener != null) {
                            ((MorseProgressListener) owner.progressListener).onProgress(100);
                        }
                        return;
                    }
                    owner.patternIndex = 0;
                    // Extra 500 ms dark pause before the text repeats.
                    Thread.sleep(500);
                } else {
                    owner.patternIndex += 1;
                }
            }
        } catch (RuntimeException | InterruptedException re) {
            owner.stopBlinking();
        }
    }

    public MorsePlayerThread(FlashlightController owner) {
        this.owner = owner;
    }
}
