/*
 * Sends verbose and error messages to the Android log under one shared tag, gated by a switch.
 */
package com.selnenor.ui.video.videocutter;

import android.util.Log;

public class LogMessage {

  private static final String LOG_PREFIX = "VIDEO_TRIMMER ::";
  /**
   * Checked by both methods; setting it false silences all output.
   */
  public static final boolean IS_LOG = true;

  public static void v(String message) {
    if (IS_LOG)
      Log.v(LOG_PREFIX, message);
  }

  public static void e(String message) {
    if (IS_LOG)
      Log.e(LOG_PREFIX, message);
  }
}
