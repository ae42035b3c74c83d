// IDE platform stand-in.
package com.intellij.platform.workspace.storage.impl

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.WorkspaceEntity
import com.intellij.platform.workspace.storage.instrumentation.EntityStorageInstrumentation
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata

abstract class WorkspaceEntityData<E : WorkspaceEntity> : Cloneable {
  lateinit var entitySource: EntitySource
  var id = 0

  /**
   * Returns the bare int here, while the platform's createEntityId builds an EntityId from this id
   * and the entity class.
   */
  fun createEntityId() = id

  public override fun clone() = super.clone() as WorkspaceEntityData<*>

  abstract fun wrapAsModifiable(diff: MutableEntityStorage): WorkspaceEntity.Builder<E>
  abstract fun createEntity(snapshot: EntityStorageInstrumentation): E
  abstract fun getMetadata(): EntityMetadata
  abstract fun getEntityInterface(): Class<out WorkspaceEntity>
  abstract fun createDetachedEntity(parents: List<WorkspaceEntity.Builder<*>>): WorkspaceEntity.Builder<*>
  abstract fun getRequiredParents(): List<Class<out WorkspaceEntity>>
  abstract fun equalsIgnoringEntitySource(other: Any?): Boolean
  abstract fun hashCodeIgnoringEntitySource(): Int
}
