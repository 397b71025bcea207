package app

import app.resources3.ColorResourceIds
import app.resources3.StringIds
import app.resources3.Style
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The numbers the code hard-codes in its id classes name the resources the build links. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {
    @Test
    fun idClassesResolveToTheirNamedResources() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("app_name", res.getResourceEntryName(StringIds.app_name))
        assertEquals("colorPrimary", res.getResourceEntryName(ColorResourceIds.colorPrimary))
        assertEquals("AppTheme", res.getResourceEntryName(Style.AppTheme))
        assertEquals(StringIds.app_name, com.bridgevoiceplutoep.R.string.app_name)
    }
}
