// IDE platform stand-in.
package com.intellij.platform.backend.workspace

import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.url.VirtualFileUrlManager

class WorkspaceModel {
  val virtualFileUrlManager = VirtualFileUrlManager()
  val currentSnapshot = MutableEntityStorage()

  /**
   * Edits currentSnapshot in place; the platform's update works on a copy and then publishes a new
   * immutable snapshot.
   */
  fun update(updater: (MutableEntityStorage) -> Unit) = updater(currentSnapshot)
}
