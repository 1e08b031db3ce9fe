/*
 * Gathers unrelated helpers behind one shared INSTANCE. It provides a ViewModel factory that calls
 * a class's no-argument constructor and a callback that forwards dispatch to an EventTarget. It
 * also keeps a card's RoundDrawable settings in step with its CardHost and sets the host padding
 * from them. The remaining helpers search a view group's children for an id and compute frame
 * sizes from the static rate and bitrate tables. The card methods reach the drawable through
 * cardBackground, so the host's background has to be a RoundDrawable.
 */
package androidx.lifecycle;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import card.CardHost;
import card.CardImpl;
import card.RoundDrawable;
import card.ShadowMath;
import client.EventTarget;
import shared.Callback;
import shared.DefaultProvider;
import shared.FlagProvider;
import shared.IndexProvider;

public class c0_2 implements ViewModelProvider.Factory, Callback, CardImpl {
    public static c0_2 h;
    public static final FlagProvider i = new FlagProvider(1);
    public static final IndexProvider j = new IndexProvider(0);
    public static final c0_2 INSTANCE = new c0_2();
    public static final DefaultProvider l = new DefaultProvider();
    public static final int[] m = {1, 2, 3, 6};
    /**
     * Indexed by rateIndex in frameSize, so only indexes 0 to 2 are valid.
     */
    public static final int[] SAMPLE_RATES = {48000, 44100, 32000};
    public static final int[] o = {24000, 22050, 16000};
    public static final int[] p = {2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Indexed by sizeCode / 2, so the 19 entries allow sizeCode 0 to 37.
     */
    public static final int[] BITRATES = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224,
            256, 320, 384, 448, 512, 576, 640};
    /**
     * Parallel to BITRATES, with one entry per bitrate, and read only when the sample rate is
     * 44100.
     */
    public static final int[] FRAME_WORDS_44100 = {69, 87, 104, 121, 139, 174, 208,
            243, 278, 348, 417, 487,
            557, 696, 835, 975,
            1114, 1253, 1393};

    public void updatePadding(CardHost host, float padding) {
        RoundDrawable drawable = cardBackground(host);
        boolean compatPadding = host.isCompatPadding();
        boolean preventOverlap = host.isPreventOverlap();
        // When nothing changed, only the host padding is recomputed; otherwise the drawable takes
        // the new values first. Without compat padding it is zeroed, and with it each side is
        // rounded up from the shadow math.
        if (padding == drawable.padding && drawable.compatPadding == compatPadding && drawable.preventOverlap == preventOverlap) {
            if (!host.isCompatPadding()) {
                host.setPadding(0, 0, 0, 0);
            } else {
                float currentPadding = cardBackground(host).padding;
                float radius = cardBackground(host).radius;
                // Rounding up keeps a fractional shadow inset from being cut off: 3.2 becomes 4.
                int horizontal = (int) Math.ceil(ShadowMath.horizontalPadding(currentPadding, radius, host.isPreventOverlap()));
                int vertical = (int) Math.ceil(ShadowMath.verticalPadding(currentPadding, radius, host.isPreventOverlap()));
                host.setPadding(horizontal, vertical, horizontal, vertical);
            }
            return;
        }
        drawable.padding = padding;
        drawable.compatPadding = compatPadding;
        drawable.preventOverlap = preventOverlap;
        // Once the three fields equal the arguments, the recursive call below finds them matching,
        // unless padding is NaN. It then takes the first branch and applies the host padding.
        drawable.updateBounds(null);
        updatePadding(host, padding);
    }

    /**
     * Checks each direct child's subtree in child order and returns the first match, so the
     * group's own id is never tested. A view that is not a ViewGroup, or a miss in every child,
     * gives null.
     */
    public static View findInChildren(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static FlagProvider i() {
        return i;
    }

    /**
     * Returns -1 unless rateIndex is 0 to 2 and sizeCode is from 0 to 37. For the 44100 entry the
     * odd bit of sizeCode adds one before doubling: rateIndex 1, sizeCode 3 gives (87 + 1) * 2 =
     * 176. Otherwise the bitrate is scaled: rateIndex 0, sizeCode 4 gives 48 * 4 = 192, and the
     * 32000 entry uses 6 instead of 4.
     */
    public static int frameSize(int rateIndex, int sizeCode) {
        int half = sizeCode / 2;
        // sizeCode 38 gives half 19, which is past the end of both 19-entry tables, so it falls
        // through to -1, as does any negative sizeCode.
        if (rateIndex >= 0 && rateIndex < 3 && sizeCode >= 0 && half < 19) {
            int sampleRate = SAMPLE_RATES[rateIndex];
            if (sampleRate == 44100) {
                int words = FRAME_WORDS_44100[half] + (sizeCode & 1);
                return words + words;
            }
            int bitrate = BITRATES[half];
            if (sampleRate == 32000) {
                // The odd bit of sizeCode is dropped here: rateIndex 2, sizeCode 9 gives half 4,
                // so 64 * 6 = 384.
                return bitrate * 6;
            }
            return bitrate * 4;
        }
        return -1;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    /**
     * The cast throws ClassCastException if the host's background is any other drawable.
     */
    public RoundDrawable cardBackground(CardHost host) {
        return (RoundDrawable) host.getBackground();
    }

    public float d(CardHost host) {
        cardBackground(null);
        throw null;
    }

    public float e(CardHost host) {
        cardBackground(null);
        throw null;
    }

    public void f(CardHost host, ColorStateList list) {
        cardBackground(null);
        throw null;
    }

    @Override
    public void dispatch(Object target) {
        ((EventTarget) target).dispatch();
    }
}
