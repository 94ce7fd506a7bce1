/*
 * A JUnit rule that, when each test finishes, clears WorkManagerImpl's two static instance fields
 * through reflection, so the next test's Application initialises WorkManager afresh instead of
 * reusing the last one.
 */
package app.testing

import androidx.work.impl.WorkManagerImpl
import org.junit.rules.TestWatcher
import org.junit.runner.Description

/**
 * WorkManager keeps its instance in statics that outlive Robolectric's per-test Application, whose
 * onCreate initialises it again as a process start does; this rule forgets it after each test.
 */
class ForgetWorkManager : TestWatcher() {
    override fun finished(description: Description) {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
