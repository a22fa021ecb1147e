package profile

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface EditProfileComponent

/** The fragment component as HiltFragmentBase sees it when it injects itself. */
interface ProfileComponent
