/*
 * Checks whether the library entities in the workspace model differ from the one entity the
 * manager would build now, and if so logs file counts and calls requestUpdate with zero delay.
 * sync builds the expected list, reads the current snapshot, and compares entries by file list and
 * entity source only.
 */
package com.intellij.psi.css.index.additionalLibrary

import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.backend.workspace.WorkspaceModel
import kotlin.time.Duration

internal class CssAdditionalLibrarySynchronizer(
  private val workspaceModel: WorkspaceModel,
  private val libraryManager: CssAdditionalLibraryManagerImpl,
) {

  fun sync() {
    val actualEntities = buildActualEntities()
    val workspaceModelEntities = getWorkspaceModelEntities()
    if (areEntitiesOutdated(actualEntities, workspaceModelEntities)) {
      // Only the file count of each entity is logged, for example "old files: [3], new files:
      // [5]".
      val oldFilesInfo = workspaceModelEntities.joinToString { it.libraryFiles.size.toString() }
      val newFilesInfo = actualEntities.joinToString { it.libraryFiles.size.toString() }

      logger<CssAdditionalLibrarySynchronizer>().info("Syncing outdated CSS additional library (old files: [$oldFilesInfo], new files: [$newFilesInfo])")
      libraryManager.requestUpdate(Duration.ZERO)
    }
  }

  private fun buildActualEntities(): List<CssAdditionalLibraryEntityBuilder> {
    val entityBuilder = libraryManager.createEntity(workspaceModel.virtualFileUrlManager)
    return listOf(entityBuilder)
  }

  private fun areEntitiesOutdated(
    actualEntities: List<CssAdditionalLibraryEntityBuilder>,
    workspaceModelEntities: List<CssAdditionalLibraryEntity>,
  ): Boolean {
    // The size check catches missing or extra stored entities, which the set comparison alone
    // would miss when duplicates collapse; the sets make entity order irrelevant.
    return workspaceModelEntities.size != actualEntities.size ||
           workspaceModelEntities.mapTo(HashSet(), ::CssAdditionalLibraryEntityWrapper) != actualEntities.mapTo(HashSet(), ::CssAdditionalLibraryEntityWrapper)
  }

  private fun getWorkspaceModelEntities(): List<CssAdditionalLibraryEntity> {
    return workspaceModel.currentSnapshot.entities(CssAdditionalLibraryEntity::class.java).toList()
  }
}

/**
 * Equality uses only the files and the source, so a builder and a stored entity with the same
 * contents compare equal.
 */
private data class CssAdditionalLibraryEntityWrapper(val libraryFiles: List<*>, val entitySource: Any) {
  constructor(entity: CssAdditionalLibraryEntity) : this(entity.libraryFiles, entity.entitySource)
}
