/*
 * Pairs a nullable name with a Progress value and holds no logic.
 */
package app.core.dispatch

import shared.Progress

class ProgressUpdate(@JvmField val name: String?, @JvmField val progress: Progress)
