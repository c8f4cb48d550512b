/*
 * Robolectric checks of two settings guards: the app-signature test, and the rule that a server
 * address must be a well-formed HTTPS URL.
 */
package cn.priridex.bvnext.common

import org.robolectric.RuntimeEnvironment
import cn.priridex.bvnext.common.util.AppSigning
import cn.priridex.bvnext.common.util.CharFilter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingChecksTest {

    @Test
    fun signatureCheckFailsWithoutThePublishersCertificate() {
        // Under Robolectric the app lacks the publisher's certificate, so the check answers false.
        assertFalse(AppSigning.isMyAppSigning(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun serverAddressMustBeHttps() {
        assertTrue(CharFilter.isValidHttpsUrl("https://127.0.0.1:8443"))
        assertTrue(CharFilter.isValidHttpsUrl("https://meeting.example.com/api"))
        assertFalse(CharFilter.isValidHttpsUrl("http://127.0.0.1:8080"))
        // Port 70000 lies above the TCP maximum of 65535, so the address is refused even though
        // its scheme is HTTPS.
        assertFalse(CharFilter.isValidHttpsUrl("https://127.0.0.1:70000"))
        assertFalse(CharFilter.isValidHttpsUrl("https://meeting example.com"))
    }
}
