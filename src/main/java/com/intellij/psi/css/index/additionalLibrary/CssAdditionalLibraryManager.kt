/*
 * Keeps a project's library file URLs as strings and writes them into the workspace model.
 * requestUpdate blocks the calling thread for the delay and then builds a scratch storage holding
 * one entity made from the current list. It then swaps that storage in for every entity whose
 * source is CssAdditionalLibraryEntitySource, so one call leaves a single such entity however many
 * were there before.
 */
package com.intellij.psi.css.index.additionalLibrary

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.workspace.WorkspaceModel
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.url.VirtualFileUrlManager
import kotlin.time.Duration

interface CssAdditionalLibraryManager

class CssAdditionalLibraryManagerImpl(private val project: Project) : CssAdditionalLibraryManager {
  var libraryFiles = listOf<String>()

  fun createEntity(virtualFileUrlManager: VirtualFileUrlManager) =
    createCssAdditionalLibraryEntity(libraryFiles.map(virtualFileUrlManager::getOrCreateFromUrl), CssAdditionalLibraryEntitySource)

  fun requestUpdate(delay: Duration) {
    Thread.sleep(delay.inWholeMilliseconds)
    val workspaceModel = project.service<WorkspaceModel>()
    val actualStorage = MutableEntityStorage().apply { addEntity(createEntity(workspaceModel.virtualFileUrlManager)) }
    workspaceModel.update { it.replaceBySource(CssAdditionalLibraryEntitySource::equals, actualStorage) }
  }
}
