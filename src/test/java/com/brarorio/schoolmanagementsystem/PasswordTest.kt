/*
 * Robolectric tests of ChangePWDRepository against the seeded server. A change or reset takes
 * effect only for a known user with the right credentials. A refused or missing endpoint gives
 * null. The logged request fields leave out the passwords.
 */
package com.brarorio.schoolmanagementsystem

import androidx.lifecycle.LiveData
import com.brarorio.schoolmanagementsystem.data.repository.ChangePWDRepository
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    private val repository get() = ChangePWDRepository.instance

    @Before
    fun setUp() = server.reset()

    /**
     * observeForever needs no lifecycle owner. The first value delivered is returned, null
     * included.
     */
    private fun <T> reply(data: LiveData<T>): T? {
        val got = ArrayList<T?>()
        data.observeForever { got.add(it) }
        waitFor { got.isNotEmpty() }
        return got[0]
    }

    private fun password() = server.where("user", 2, "9000000004")[0][3]

    @Test
    fun changePasswordChangesTheServersOneAndUnknownUsersGetNull() {
        // An unknown contact number is refused, so the reply is null.
        assertNull(reply(repository.ChangePWDDetail("4", "9999999999", "x")))
        assertEquals(1, reply(repository.ChangePWDDetail("4", "9000000004", "new@456"))!!.success)
        assertEquals("new@456", password())
    }

    @Test
    fun resetPasswordNeedsTheUsersOwnAuthAndLogsNoSecret() {
        // The admin token with the student's details is refused, and only the student's own token
        // succeeds.
        assertNull(reply(repository.ResetPWDDetail("4", "token-admin", "4", "1", "9000000004", "reset@1")))
        assertEquals(1, reply(repository.ResetPWDDetail("4", "token-student", "4", "1", "9000000004", "reset@1"))!!.success)
        assertEquals("reset@1", password())
        val logged = ShadowLog.getLogsForTag("callChangePWD").map { it.msg }.sorted()
        assertEquals(listOf("authId : 4", "contactNumber : 9000000004", "userType : 4"), logged.distinct())
    }

    @Test
    fun aNotFoundReplyGivesNull() {
        // setProperty returns the old address, so url restores it right after the repository is
        // built on the /x/ base, where calls get not-found replies.
        val url = System.setProperty("school.server", "http://localhost:${server.port()}/x/")
        val lost = ChangePWDRepository().also { System.setProperty("school.server", url) }
        assertNull(reply(lost.ChangePWDDetail()))
        assertNull(reply(lost.ResetPWDDetail("", "", "", "", "", "")))
    }
}
