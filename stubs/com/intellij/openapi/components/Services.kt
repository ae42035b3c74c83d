// IDE platform stand-in.
package com.intellij.openapi.components

import com.intellij.openapi.project.Project

/**
 * Finds only instances put into services; the platform creates registered services on demand.
 */
inline fun <reified T : Any> Project.service() = services[T::class.java] as T

suspend inline fun <reified T : Any> Project.serviceAsync() = service<T>()
