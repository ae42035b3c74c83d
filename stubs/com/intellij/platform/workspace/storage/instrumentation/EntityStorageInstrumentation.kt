// IDE platform stand-in.
package com.intellij.platform.workspace.storage.instrumentation

import com.intellij.platform.workspace.storage.WorkspaceEntity

interface EntityStorageInstrumentation {
  fun initializeEntity(entityId: Int, newInstance: () -> WorkspaceEntity) = newInstance()
}
