/*
 * Gives the entity and its builder as views over one CssAdditionalLibraryEntityData, plus a
 * metadata table for the entity type. Entity getters read the data on each access, so later edits
 * to that data show through. The builder works on the data it was given, or, when that is null,
 * fetches it from diff by id, so such a builder needs diff and id set before any property is
 * touched. MetadataStorageImpl holds only this entity's class name, and getValue throws
 * NoSuchElementException for any other.
 */
package com.intellij.psi.css.index.additionalLibrary.impl

import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.instrumentation.EntityStorageInstrumentation
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.psi.css.index.additionalLibrary.CssAdditionalLibraryEntity
import com.intellij.psi.css.index.additionalLibrary.CssAdditionalLibraryEntityBuilder

internal class CssAdditionalLibraryEntityImpl(private val dataSource: CssAdditionalLibraryEntityData) : CssAdditionalLibraryEntity {
  lateinit var snapshot: EntityStorageInstrumentation
  var id = 0

  override val libraryFiles get() = dataSource.libraryFiles
  override val entitySource get() = dataSource.entitySource

  class Builder(private val result: CssAdditionalLibraryEntityData?) : CssAdditionalLibraryEntityBuilder {
    lateinit var diff: MutableEntityStorage
    var id = 0

    override val entityData get() = result ?: diff.entityData(id) as CssAdditionalLibraryEntityData
    override var libraryFiles
      get() = entityData.libraryFiles
      set(value) { entityData.libraryFiles = value }
    override var entitySource
      get() = entityData.entitySource
      set(value) { entityData.entitySource = value }
  }
}

internal object MetadataStorageImpl {
  private val metadataByTypeFqn = listOf(CssAdditionalLibraryEntity::class.java.name).associateWith(::EntityMetadata)

  fun getMetadataByTypeFqn(typeFqn: String) = metadataByTypeFqn.getValue(typeFqn)
}
