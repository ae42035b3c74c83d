/*
 * Exercises the entity data through the public factory, and dataOf takes the data out of the
 * builder that createCssAdditionalLibraryEntity returns. The first test expects an edit made
 * through wrapAsModifiable after the data is stored to show both in that stored entity and in a
 * detached entity built from it afterwards. It also expects the metadata name to be the entity
 * interface's class name. The second test expects clone to be equal yet own a separate list,
 * equality to depend on file order and source, and the source-ignoring checks to skip only the
 * source.
 */
package com.intellij.psi.css.index.additionalLibrary.impl

import com.intellij.platform.workspace.storage.EntitySource
import com.intellij.platform.workspace.storage.MutableEntityStorage
import com.intellij.platform.workspace.storage.url.VirtualFileUrl
import com.intellij.psi.css.index.additionalLibrary.*
import org.junit.Assert.*
import org.junit.Test

class CssAdditionalLibraryEntityDataTest {
  val a = VirtualFileUrl("a.css")
  val b = VirtualFileUrl("b.css")

  private fun dataOf(vararg files: VirtualFileUrl) =
    createCssAdditionalLibraryEntity(files.toList(), CssAdditionalLibraryEntitySource).entityData as CssAdditionalLibraryEntityData

  @Test
  fun storesEditsAndCopiesEntity() {
    val storage = MutableEntityStorage()
    val data = dataOf(a, b)
    storage.addEntity(CssAdditionalLibraryEntityImpl.Builder(data))
    (data.wrapAsModifiable(storage) as CssAdditionalLibraryEntityBuilder).libraryFiles = listOf(b)
    storage.addEntity(data.createDetachedEntity(emptyList()))
    assertEquals(listOf(listOf(b), listOf(b)), storage.entities(CssAdditionalLibraryEntity::class.java).map { it.libraryFiles }.toList())
    assertEquals(CssAdditionalLibraryEntity::class.java.name, data.getMetadata().fqName)
  }

  @Test
  fun cloneOwnsItsFilesAndEqualityFollowsFileOrderAndSource() {
    val data = dataOf(a, b)
    val clone = data.clone()
    assertEquals(data, clone)
    assertNotSame(data.libraryFiles, clone.libraryFiles)
    assertNotEquals(data, dataOf(b, a))
    clone.entitySource = object : EntitySource {}
    assertNotEquals(data, clone)
    assertTrue(data.equalsIgnoringEntitySource(clone))
    assertFalse(clone.equalsIgnoringEntitySource(dataOf(b, a)))
    assertEquals(data.hashCodeIgnoringEntitySource(), clone.hashCodeIgnoringEntitySource())
  }
}
