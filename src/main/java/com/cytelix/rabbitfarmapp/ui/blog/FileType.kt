/*
 * Declares the FileType enum, which defines no constants.
 */
package com.cytelix.rabbitfarmapp.ui.blog

enum class FileType
