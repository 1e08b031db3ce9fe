/*
 * Covers the three outcomes of ObjectWrapper.Stub.asInterface. Null gives null. A local b_2 comes
 * back as the same object. A plain Binder gets wrapped in an ObjectWrapperProxy that still reports
 * that binder.
 */
package app.dynamic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import space.garritra.Device;

/** ObjectWrapper.Stub.asInterface gives the local wrapper back and a proxy over other binders. */
@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    @Before
    public void setUp() {
        Device.reset();
    }

    @Test
    public void asInterfaceReturnsLocalWrapperOrProxy() {
        assertNull(ObjectWrapper.Stub.asInterface(null));
        b_2<String> local = new b_2<>("x");
        assertSame(local, ObjectWrapper.Stub.asInterface(local));
        // A bare Binder has no local interface attached, so asInterface has to build a proxy
        // around it.
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
    }
}
