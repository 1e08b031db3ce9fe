/*
 * Plays owner.morseText one character at a time, using the owner's patternIndex, repeatCount and
 * torchState as shared state. For each character it lights the torch, reports progress, waits a
 * dot or dash length, then goes dark for 100 ms. After the last character it either stops and
 * reports 100, or, when looping, restarts at index 0 after a 500 ms pause. An interrupt or a
 * runtime error ends the loop by calling the owner's stopBlinking.
 */
package space.garritra;

import android.content.Context;

import app.listeners.MorseProgressListener;

/**
 * Plays morseText through CameraManager torch mode (Nougat and later), with the same timing and
 * progress reports as MorsePlayerThread, until interrupted.
 */
public class MorseTorchThread extends Thread {
    public final FlashlightController owner;
    public final Context context;

    public MorseTorchThread(FlashlightController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            while (!this.isInterrupted()) {
                // An empty morseText throws StringIndexOutOfBoundsException here, which the catch
                // turns into stopBlinking.
                String symbol = String.valueOf(owner.morseText.charAt(owner.patternIndex));
                // The lit time is 2000 − delayOffset, plus 500 for "." and 1000 for any other
                // character. With delayOffset 1500, a dot lasts 1000 ms and a dash 1500 ms.
                owner.setTorchMode(context, true);
                owner.torchState[0] = true;
                if (owner.progressListener != null) {
                    ((MorseProgressListener) owner.progressListener).onProgress(owner.repeatCount);
                    // The count advances only while a listener is set.
                    owner.repeatCount += 1;
                }
                // A dot stays lit shorter than a dash
                Thread.sleep(symbol.equals(".") ? 2000L - owner.delayOffset + 500L
                        : 2000L - owner.delayOffset + 1000L);
                owner.setTorchMode(context, false);
                owner.torchState[0] = false;
                Thread.sleep(100);
                if (owner.patternIndex == owner.morseText.length() - 1) {
                    // Resets at the end of every pass, whether playback stops or loops.
                    owner.repeatCount = 1;
                    if (!owner.looping) {
                        // Ends the transmission from inside this thread, then run returns without
                        // calling stopBlinking.
                        owner.toggleMorseCode();
                        if (owner.progressListener != null) {
                            ((MorseProgressListener) owner.progressListener).onProgress(100);
                        }
                        return;
                    }
                    owner.patternIndex = 0;
                    Thread.sleep(500);
                } else {
                    owner.patternIndex += 1;
                }
            }
        } catch (RuntimeException | InterruptedException re) {
            owner.stopBlinking();
        }
    }
}
