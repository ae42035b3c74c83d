// IDE platform stand-in.
package com.intellij.platform.workspace.storage.impl.containers

fun <T> List<T>.toMutableWorkspaceList() = toMutableList()
