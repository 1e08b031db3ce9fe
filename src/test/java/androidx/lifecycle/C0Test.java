/*
 * Checks four unrelated helpers reached through c0_2 in one Robolectric test: a lookup keyed by
 * two ints, a search for a view by id below a parent, view model creation from a class, and card
 * padding worked out from a RoundDrawable's padding and radius. The view checks share one
 * application context, and Device's static state is reset before the test runs.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import card.CardHost;
import card.RoundDrawable;
import space.garritra.Device;

/** c0_2's frame sizes, child lookup, view model factory and card padding. */
@RunWith(RobolectricTestRunner.class)
public class C0Test {
    /**
     * Has only the implicit no-argument constructor, so create is expected to build it.
     */
    public static class Plain extends ViewModel {
    }

    /**
     * Has no no-argument constructor, so create is expected to throw a RuntimeException for it.
     */
    public static class NeedsArgument extends ViewModel {
        public NeedsArgument(int value) {
        }
    }

    @Before
    public void setUp() {
        // Clears FlashlightController.instance and AppOpenManager.isShowingAd so that state left
        // by earlier tests in the same process does not leak in.
        Device.reset();
    }

    @Test
    public void framesLookupFactoryAndCardPadding() {
        assertEquals(176, c0_2.frameSize(1, 3));
        assertEquals(192, c0_2.frameSize(0, 4));
        assertEquals(192, c0_2.frameSize(2, 0));
        // The test expects -1 when the first argument is 3, the second is 38 or the second is -1.
        assertEquals(-1, c0_2.frameSize(3, 0));
        assertEquals(-1, c0_2.frameSize(0, 38));
        assertEquals(-1, c0_2.frameSize(1, -1));

        Context context = RuntimeEnvironment.getApplication();
        // Builds group(1) > child(2) > grandchild(3) so the lookup is checked one level and two
        // levels down.
        FrameLayout group = new FrameLayout(context);
        group.setId(1);
        FrameLayout child = new FrameLayout(context);
        child.setId(2);
        View grandchild = new View(context);
        grandchild.setId(3);
        child.addView(grandchild);
        group.addView(child);
        assertSame(child, c0_2.findInChildren(group, 2));
        assertSame(grandchild, c0_2.findInChildren(group, 3));
        // The search never matches the group's own id, and a plain View yields null even when its
        // own id is the one asked for.
        assertNull(c0_2.findInChildren(group, 1));
        assertNull(c0_2.findInChildren(grandchild, 3));

        assertTrue(c0_2.INSTANCE.create(Plain.class) instanceof Plain);
        assertThrows(RuntimeException.class, () -> c0_2.INSTANCE.create(NeedsArgument.class));

        // With compatPadding and preventOverlap off on both the host and the drawable, the host's
        // existing padding of 5 is expected to drop to 0.
        CardHost host = new CardHost(context);
        RoundDrawable drawable = new RoundDrawable();
        drawable.padding = 4f;
        drawable.radius = 10f;
        host.setBackground(drawable);
        host.setPadding(5, 5, 5, 5);
        c0_2.INSTANCE.updatePadding(host, 4f);
        assertArrayEquals(new int[] {0, 0, 0, 0}, padding(host));

        // With both flags on, each side gains the corner inset (1 - cos 45°) × radius, about 2.93
        // for radius 10. Horizontal becomes ceil(4 + 2.93) = 7. Vertical uses 1.5 times the value,
        // 6 for 4, and becomes ceil(6 + 2.93) = 9.
        host.compatPadding = host.preventOverlap = true;
        drawable.compatPadding = drawable.preventOverlap = true;
        c0_2.INSTANCE.updatePadding(host, 4f);
        double corner = (1 - Math.cos(Math.PI / 4)) * 10;
        int horizontal = (int) Math.ceil(4 + corner);
        int vertical = (int) Math.ceil(6 + corner);
        assertArrayEquals(new int[] {horizontal, vertical, horizontal, vertical}, padding(host));

        // Passing 6 also writes 6 into drawable.padding, and the sides become ceil(6 + 2.93) = 9
        // and ceil(9 + 2.93) = 12.
        c0_2.INSTANCE.updatePadding(host, 6f);
        assertEquals(6f, drawable.padding, 0f);
        assertArrayEquals(new int[] {(int) Math.ceil(6 + corner), (int) Math.ceil(9 + corner), (int) Math.ceil(6 + corner), (int) Math.ceil(9 + corner)}, padding(host));
    }

    /**
     * Left, top, right, bottom order, to match the expected arrays.
     */
    private static int[] padding(View view) {
        return new int[] {view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
    }
}
