/*
 * Exercises the repositories from the app's Hilt graph against the local server that StandIn
 * starts. Each test gets CoreComponent through its entry point and calls a repository as a screen
 * would. It then checks either the success value or what ErrorHandlingDelegateImpl hands back for
 * the failure. handled turns a Result.Failure into the error handler's output, and fieldErrors
 * reads a 422 body from that output, so both helpers only fit failures. Suspend calls run under
 * runBlocking on Dispatchers.IO.
 */
package com.zenlelor.fit.repository

import androidx.paging.PagingSource
import app.di.CoreComponent
import app.ui.common.CoreComponentEntryPoint
import com.google.gson.Gson
import com.zenlelor.fit.StandIn
import com.zenlelor.fit.base.ErrorHandlingDelegateImpl
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.authentication.LoginRequest
import com.zenlelor.fit.data.authentication.RegisterErrorResponse
import com.zenlelor.fit.data.authentication.RegisterRequest
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.extensions.stringSuspending
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** The repositories of the app's DI graph, through its Retrofit client, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private lateinit var core: CoreComponent
    /**
     * A getter, so each access asks the provider again; the cast to AuthRepository is what exposes
     * userPrefs for the login test.
     */
    private val auth get() = core.authRepositoryProvider.get() as AuthRepository

    @Before
    fun pointTheApp() {
        // StandIn.pointTheApp sets the server URLs as system properties and starts the manifest's
        // providers, so it runs before the component is fetched from the application.
        StandIn.pointTheApp()
        core = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), CoreComponentEntryPoint::class.java) as CoreComponent
    }

    /** What the app's error handler hands the screen for a failure: (message, code) or the 422 exception. */
    private fun handled(result: Result<*>): Any = runBlocking(Dispatchers.IO) {
        var out: Any? = null
        // parseErrorMessage reports through one of two callbacks: a (message, code) pair or the
        // exception itself, and whichever runs sets out. A Success result fails at the cast, and
        // if neither callback runs, the !! below throws.
        ErrorHandlingDelegateImpl().parseErrorMessage((result as Result.Failure).cause, { m: String, c: Int -> out = m to c }, { e -> out = e })
        out!!
    }

    @Test
    fun loginStoresTheTokenThatTheProfileCallSends() = runBlocking(Dispatchers.IO) {
        val users = core.userRepositoryProvider.get() as UserRepository
        // With no token kept yet, the profile call is refused, and the handler reports 401 as the
        // pair's second value.
        assertEquals(401, (handled(users.getProfile()) as Pair<*, *>).second)

        val login = auth.login(LoginRequest("demo@example.com", "demo123")) as Result.Success
        // The login call itself only returns the token, so the test writes it to userPrefs before
        // the profile call that must send it.
        auth.userPrefs.userAccessToken = login.value.token // as the login screen stores it

        val profile = users.getProfile() as Result.Success
        assertEquals("demo@example.com", profile.value.user?.email)
    }

    /** The 422 body the error handler hands on, read as the screen reads it. */
    private fun <T> fieldErrors(result: Result<*>, type: Class<T>): T = runBlocking(Dispatchers.IO) {
        // For a 422 the handler passes on the HttpException itself, and its error body is read
        // with stringSuspending before Gson parses it into the given type.
        val body = (handled(result) as HttpException).response()?.errorBody()?.stringSuspending()
        Gson().fromJson(body, type)
    }

    @Test
    fun aRefusedRegisterNamesTheFieldsInError() = runBlocking(Dispatchers.IO) {
        // The e-mail is the one the seeded account uses. The test only checks which fields carry
        // errors, not their texts: e-mail and password have them, the first name has none.
        val failure = auth.register(RegisterRequest("demo@example.com", "Ada", "Yıldız", "123", null, true, false))
        val errors = fieldErrors(failure, RegisterErrorResponse::class.java).errors!!
        assertFalse(errors.email.isNullOrEmpty())
        assertFalse(errors.password.isNullOrEmpty())
        assertTrue(errors.firstname.isNullOrEmpty())
    }

    @Test
    fun theCourseListIsFilteredAndPaged() = runBlocking(Dispatchers.IO) {
        val courses = core.courseRepositoryProvider.get() as CourseRepository
        // Category 1 (Egzersiz) holds its sub-categories 2, 3 and 4: seven courses, five a page.
        val source = courses.coursePagingSource(false, 1, null, null, null, null, null)
        // A Refresh with a null key loads the first page of 5; its nextKey is what the Append
        // below needs.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 5, false)) as PagingSource.LoadResult.Page<Int, Course>
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 5, false)) as PagingSource.LoadResult.Page<Int, Course>
        // Seven matching courses at 5 a page give pages of 5 and 2, and the second page's null
        // nextKey marks the end.
        assertEquals(listOf(5, 2), listOf(first.data.size, second.data.size))
        assertNull(second.nextKey)
        // Courses come from the sub-categories: each course's own category has parent 1.
        assertTrue((first.data + second.data).all { it.category?.parentCategory == 1 })
    }
}
