/*
 * Models a workspace entity carrying an ordered list of library file URLs, plus its builder, a
 * singleton source that tags such entities, and a factory that wraps fresh entity data in a
 * builder and fills in both files and source, so its result can go straight into a storage.
 */
package com.intellij.psi.css.index.additionalLibrary

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.psi.css.index.additionalLibrary.impl.CssAdditionalLibraryEntityData
import com.intellij.psi.css.index.additionalLibrary.impl.CssAdditionalLibraryEntityImpl

interface CssAdditionalLibraryEntity : WorkspaceEntity {
  val libraryFiles: List<VirtualFileUrl>
}

interface CssAdditionalLibraryEntityBuilder : CssAdditionalLibraryEntity, WorkspaceEntity.Builder<CssAdditionalLibraryEntity> {
  override var libraryFiles: List<VirtualFileUrl>
}

object CssAdditionalLibraryEntitySource : EntitySource

fun createCssAdditionalLibraryEntity(libraryFiles: List<VirtualFileUrl>, entitySource: EntitySource): CssAdditionalLibraryEntityBuilder =
  CssAdditionalLibraryEntityImpl.Builder(CssAdditionalLibraryEntityData()).also {
    it.libraryFiles = libraryFiles
    it.entitySource = entitySource
  }
