/*
 * Checks that ThrowableSupport.addSuppressedMethod, invoked reflectively on an exception, adds the
 * argument as that exception's single suppressed throwable.
 */
package platform

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThrowableSupportTest {
    @Test
    fun findsAddSuppressed() {
        val error = Exception("outer")
        val suppressed = Exception("inner")
        ThrowableSupport.addSuppressedMethod!!.invoke(error, suppressed)
        assertSame(suppressed, error.suppressed.single())
    }
}
