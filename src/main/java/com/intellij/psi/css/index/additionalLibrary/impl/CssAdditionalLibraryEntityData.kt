/*
 * Holds the stored state of a CSS additional library entity for workspace storage: a list of
 * library file URLs plus the entity source from the base class. The storage turns it into a
 * read-only entity tied to a snapshot through createEntity, or into a builder tied to a mutable
 * diff through wrapAsModifiable, and both take their id from createEntityId. clone gives the copy
 * its own mutable workspace list, so edits to one copy's files do not reach the other. Equality
 * and hashing cover files and source, with variants that skip the source.
 */
package com.intellij.psi.css.index.additionalLibrary.impl

import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.impl.WorkspaceEntityData
import com.intellij.platform.workspace.storage.impl.containers.toMutableWorkspaceList
import com.intellij.platform.workspace.storage.instrumentation.EntityStorageInstrumentation
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.psi.css.index.additionalLibrary.CssAdditionalLibraryEntity
import com.intellij.psi.css.index.additionalLibrary.createCssAdditionalLibraryEntity

internal class CssAdditionalLibraryEntityData : WorkspaceEntityData<CssAdditionalLibraryEntity>() {

  /**
   * This must be set before clone, equals, hashing or createDetachedEntity read it, or they throw
   * UninitializedPropertyAccessException. isLibraryFilesInitialized lets callers check first.
   */
  lateinit var libraryFiles: List<VirtualFileUrl>

  internal fun isLibraryFilesInitialized(): Boolean = ::libraryFiles.isInitialized

  @Suppress("UNCHECKED_CAST")
  override fun wrapAsModifiable(diff: MutableEntityStorage): WorkspaceEntity.Builder<CssAdditionalLibraryEntity> {
    val modifiable = CssAdditionalLibraryEntityImpl.Builder(null)
    modifiable.diff = diff
    modifiable.id = createEntityId()
    return modifiable
  }

  @Suppress("UNCHECKED_CAST")
  override fun createEntity(snapshot: EntityStorageInstrumentation): CssAdditionalLibraryEntity {
    val entityId = createEntityId()
    return snapshot.initializeEntity(entityId) {
      val entity = CssAdditionalLibraryEntityImpl(this)
      entity.snapshot = snapshot
      entity.id = entityId
      entity
    } as CssAdditionalLibraryEntity
  }

  override fun getMetadata(): EntityMetadata {
    // The lookup goes by the entity interface's fully qualified name, so this string must match
    // CssAdditionalLibraryEntity's package and name.
    return MetadataStorageImpl.getMetadataByTypeFqn("com.intellij.psi.css.index.additionalLibrary.CssAdditionalLibraryEntity")
  }

  override fun clone(): CssAdditionalLibraryEntityData {
    val clonedEntity = super.clone()
    clonedEntity as CssAdditionalLibraryEntityData
    clonedEntity.libraryFiles = clonedEntity.libraryFiles.toMutableWorkspaceList()
    return clonedEntity
  }

  override fun getEntityInterface(): Class<out WorkspaceEntity> {
    return CssAdditionalLibraryEntity::class.java
  }

  /**
   * Builds a new builder from the same files and source. The parents argument is not used, because
   * getRequiredParents lists none.
   */
  override fun createDetachedEntity(parents: List<WorkspaceEntity.Builder<*>>): WorkspaceEntity.Builder<*> {
    return createCssAdditionalLibraryEntity(
      libraryFiles = libraryFiles,
      entitySource = this.entitySource
    )
  }

  override fun getRequiredParents(): List<Class<out WorkspaceEntity>> {
    return mutableListOf()
  }

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (this.javaClass != other.javaClass) return false

    other as CssAdditionalLibraryEntityData

    // The source is compared first, and a mismatch there returns false before the file lists are
    // compared.
    if (this.entitySource != other.entitySource) return false
    if (this.libraryFiles != other.libraryFiles) return false
    return true
  }

  override fun equalsIgnoringEntitySource(other: Any?): Boolean {
    if (other == null) return false
    if (this.javaClass != other.javaClass) return false

    other as CssAdditionalLibraryEntityData

    if (this.libraryFiles != other.libraryFiles) return false
    return true
  }

  override fun hashCode(): Int {
    var result = entitySource.hashCode()
    result = 31 * result + libraryFiles.hashCode()
    return result
  }

  override fun hashCodeIgnoringEntitySource(): Int {
    // The class hash takes the place of the skipped source, so the result still mixes two values
    // in the same way as hashCode.
    var result = javaClass.hashCode()
    result = 31 * result + libraryFiles.hashCode()
    return result
  }
}
