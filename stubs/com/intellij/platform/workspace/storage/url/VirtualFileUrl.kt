// IDE platform stand-in.
package com.intellij.platform.workspace.storage.url

data class VirtualFileUrl(val url: String)

class VirtualFileUrlManager {
  /**
   * Makes a new object on each call; the platform's manager reuses one per URL.
   */
  fun getOrCreateFromUrl(url: String) = VirtualFileUrl(url)
}
