/*
 * Runs ProgressHelper inside a ConstraintLayout. Once referenced ids are set, setProgress is
 * expected to fill resolvedViews in the order of the ids, not the order of the children. Without
 * ids, resolvedViews stays null. A separate instance reads onShow and onHide from an attribute set
 * passed straight to init.
 */
package app.progress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import space.garritra.Device;

/** ProgressHelper resolves its referenced views on setProgress and reads the MotionHelper flags. */
@RunWith(RobolectricTestRunner.class)
public class ProgressHelperTest {
    @Before
    public void setUp() {
        Device.reset();
    }

    /**
     * Adds a bare view with the given id so the helper can find it by id.
     */
    private static View child(ConstraintLayout layout, int id) {
        View view = new View(layout.getContext());
        view.setId(id);
        layout.addView(view);
        return view;
    }

    @Test
    public void resolvesReferencedViewsAndReadsFlags() {
        Context context = RuntimeEnvironment.getApplication();
        ConstraintLayout layout = new ConstraintLayout(context);
        View first = child(layout, 11);
        View second = child(layout, 12);
        ProgressHelper helper = new ProgressHelper(context);
        layout.addView(helper);
        // The ids go in as 12 then 11, the reverse of insertion, so the assertion below proves
        // that resolution follows the id array.
        helper.setReferencedIds(new int[] {12, 11});
        helper.setProgress(0.5f);
        assertEquals(0.5f, helper.getProgress(), 0f);
        assertArrayEquals(new View[] {second, first}, helper.resolvedViews);

        // No setReferencedIds call here, so even setProgress(1f) has nothing to resolve.
        ConstraintLayout plain = new ConstraintLayout(context);
        child(plain, 13);
        ProgressHelper unreferenced = new ProgressHelper(context);
        plain.addView(unreferenced);
        unreferenced.setProgress(1f);
        assertNull(unreferenced.resolvedViews);

        ProgressHelper flagged = new ProgressHelper(context);
        // init is called directly with a built attribute set rather than through inflation. onShow
        // true and onHide false show that the two flags are read separately.
        flagged.init(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.onShow, "true").addAttribute(R.attr.onHide, "false").build());
        assertTrue("onShow sets useOnShow", flagged.useOnShow);
        assertFalse("onHide sets useOnHide", flagged.useOnHide);
    }
}
