// IDE platform stand-in.
package com.intellij.platform.workspace.storage

import com.intellij.platform.workspace.storage.impl.WorkspaceEntityData
import com.intellij.platform.workspace.storage.instrumentation.EntityStorageInstrumentation

interface EntitySource

interface WorkspaceEntity {
  val entitySource: EntitySource

  interface Builder<T : WorkspaceEntity> : WorkspaceEntity {
    override var entitySource: EntitySource
    val entityData: WorkspaceEntityData<T>
  }
}

/**
 * One counter serves every storage in the process, so data gets a new id each time it is added
 * anywhere, while the platform numbers entities per storage and class.
 */
private var lastId = 0

/**
 * A concrete class with a public constructor here, whereas in the platform MutableEntityStorage is
 * an interface whose instances come from MutableEntityStorage.create().
 */
class MutableEntityStorage : EntityStorageInstrumentation {
  private val data = mutableListOf<WorkspaceEntityData<*>>()

  fun <E : WorkspaceEntity> entities(entityClass: Class<E>) =
    data.asSequence().map { it.createEntity(this) }.filterIsInstance(entityClass)

  fun addEntity(builder: WorkspaceEntity.Builder<*>) {
    data += builder.entityData.also { it.id = ++lastId }
  }

  fun replaceBySource(sourceFilter: (EntitySource) -> Boolean, otherStorage: MutableEntityStorage) {
    data.removeAll { sourceFilter(it.entitySource) }
    data += otherStorage.data.filter { sourceFilter(it.entitySource) }
  }

  fun entityData(id: Int) = data.first { it.id == id }
}
