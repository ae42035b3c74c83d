/*
 * Runs when a project starts: it gets the workspace model and the CSS additional library manager
 * without blocking, then has a synchronizer compare and refresh the stored library entities.
 */
package com.intellij.psi.css.index.additionalLibrary

import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.platform.backend.workspace.WorkspaceModel

internal suspend fun syncCssAdditionalLibrary(project: Project) {
  val workspaceModel = project.serviceAsync<WorkspaceModel>()
  // The cast requires the registered manager service to be CssAdditionalLibraryManagerImpl; any
  // other implementation throws ClassCastException here.
  val libraryManager = project.serviceAsync<CssAdditionalLibraryManager>() as CssAdditionalLibraryManagerImpl
  CssAdditionalLibrarySynchronizer(workspaceModel, libraryManager).sync()
}

class CssAdditionalLibraryStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) = syncCssAdditionalLibrary(project)
}
