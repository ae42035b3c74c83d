// Plays the IDE's part: opens a project with the files in args.
package com.intellij.psi.css.index.additionalLibrary

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.workspace.WorkspaceModel
import kotlin.coroutines.*

fun openProject(vararg libraryFiles: String) = Project().apply {
  services[WorkspaceModel::class.java] = WorkspaceModel()
  services[CssAdditionalLibraryManager::class.java] = CssAdditionalLibraryManagerImpl(this).also { it.libraryFiles = libraryFiles.toList() }
  // Runs the activity on the calling thread with no dispatcher, so it has finished when
  // openProject returns only if it never suspends, and any failure it ends with is rethrown by
  // getOrThrow.
  suspend { CssAdditionalLibraryStartupActivity().execute(this) }.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
}

fun main(args: Array<String>) {
  for (entity in openProject(*args).service<WorkspaceModel>().currentSnapshot.entities(CssAdditionalLibraryEntity::class.java))
    println(entity.libraryFiles.map { it.url })
}
