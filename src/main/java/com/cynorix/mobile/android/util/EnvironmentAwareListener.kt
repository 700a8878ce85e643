package com.cynorix.mobile.android.util

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import listeners.RequestListener

/**
 * The request listener every ApiClientConfig domain gets: it carries the environments manager of
 * the current environment.
 */
class EnvironmentAwareListener(val environmentsManager: ToggleManager) : RequestListener
