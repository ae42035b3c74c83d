// IDE platform stand-in.
package com.intellij.openapi.diagnostic

import java.util.logging.Logger

/**
 * Returns a java.util.logging logger, not the platform's own Logger type.
 */
inline fun <reified T : Any> logger(): Logger = Logger.getLogger(T::class.java.name)
