// IDE platform stand-in.
package com.intellij.platform.workspace.storage.metadata.model

class EntityMetadata(val fqName: String)
