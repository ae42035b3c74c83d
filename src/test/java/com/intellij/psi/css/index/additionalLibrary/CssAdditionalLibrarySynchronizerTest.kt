/*
 * Checks what the synchronizer logs and leaves in the workspace model for a project opened with
 * a.css and b.css through openProject. The logger filter is installed in a field initializer ahead
 * of the project, so the message from opening is captured too. JUnit makes a new instance for each
 * test, so each test starts from a fresh project and an empty log. storedFiles gives one URL list
 * per stored library entity, in storage order.
 */
package com.intellij.psi.css.index.additionalLibrary

import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.backend.workspace.WorkspaceModel
import org.junit.Assert.assertEquals
import org.junit.Test

class CssAdditionalLibrarySynchronizerTest {
  val logged = mutableListOf<String>()
  val log = logger<CssAdditionalLibrarySynchronizer>().apply { setFilter { logged += it.message; true } }
  val project = openProject("a.css", "b.css")
  val workspaceModel = project.service<WorkspaceModel>()
  val manager = project.service<CssAdditionalLibraryManager>() as CssAdditionalLibraryManagerImpl

  fun storedFiles() = workspaceModel.currentSnapshot.entities(CssAdditionalLibraryEntity::class.java).map { e -> e.libraryFiles.map { it.url } }.toList()

  fun sync() = CssAdditionalLibrarySynchronizer(workspaceModel, manager).sync()

  @Test
  fun openingProjectStoresLibraryFiles() {
    assertEquals(listOf("Syncing outdated CSS additional library (old files: [], new files: [2])"), logged)
    assertEquals(listOf(listOf("a.css", "b.css")), storedFiles())
  }

  @Test
  fun onlyReorderedFilesOrDuplicateEntitiesAreReplaced() {
    sync()
    // A sync with unchanged files is expected to add no log line.
    assertEquals(1, logged.size)
    manager.libraryFiles = listOf("b.css", "a.css")
    sync()
    // Puts a second entity with the same source straight into the snapshot, outside update, so the
    // next sync sees a duplicate.
    workspaceModel.currentSnapshot.addEntity(manager.createEntity(workspaceModel.virtualFileUrlManager))
    sync()
    assertEquals(3, logged.size)
    assertEquals(listOf(listOf("b.css", "a.css")), storedFiles())
  }
}
