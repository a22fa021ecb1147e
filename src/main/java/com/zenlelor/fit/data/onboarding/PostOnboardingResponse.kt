package com.zenlelor.fit.data.onboarding

/**
 * The reply to the sent answers. Its content is not read: only success or failure counts.
 */
class PostOnboardingResponse
