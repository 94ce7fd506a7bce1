package app.ui.screens

import java.io.File

/** Bytes taken by the file, 0 when it does not exist. */
fun File.fileSize(): Long = length()
