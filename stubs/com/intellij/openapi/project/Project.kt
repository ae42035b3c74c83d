// IDE platform stand-in.
package com.intellij.openapi.project

class Project {
  val services = HashMap<Class<*>, Any>()
}
