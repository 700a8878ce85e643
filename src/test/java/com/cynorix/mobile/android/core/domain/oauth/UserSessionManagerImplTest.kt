package com.cynorix.mobile.android.core.domain.oauth

import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.database.models.UserEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Keeping the session: a stored user of login.db who did not ask to stay signed in is forgotten, with every stored
 * user (one who did comes back at the start: BottomNavigationTabsTest).
 */
@RunWith(RobolectricTestRunner::class)
class UserSessionManagerImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager = UserSessionManagerImpl(
        CoreDataModule.getLoginSharedPrefManager(context),
        DefaultCdpManager(),
        DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context)),
        context,
    )

    private fun storedUser(keepLoggedIn: Boolean) = runBlocking {
        manager.addUserToDatabase(UserEntity().apply {
            username = "ada"
            firstName = "Ada"
            password = "sealed"
            this.keepLoggedIn = keepLoggedIn
        })
    }

    @Test
    fun aUserWhoDidNotStaySignedInIsForgotten() = runBlocking {
        // The session of a user who stays signed in is open.
        val kept = storedUser(keepLoggedIn = true)
        manager.setKeyLoginId(kept)
        manager.initializeUserSession(false)
        val notKept = storedUser(keepLoggedIn = false)
        manager.setKeyLoginId(notKept)
        manager.initializeUserSession(false)
        assertNull(manager.getUserSession())
        assertNull(manager.getUserFromDatabase(notKept))
        assertNull(manager.getUserFromDatabase(kept))
    }
}
