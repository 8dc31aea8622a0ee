/*
 * Declares an empty singleton object with no members.
 */
package com.selnenor.utils

object ExoPlayer {

}
